/*
 * Marks adapter builder DSL types so nested lambdas cannot implicitly reach outer receivers.
 */
package com.ixvadex.moph.util.adapter

@DslMarker
annotation class AdapterBuilderMarker

/*
 * DSL marker that keeps nested Builder and Holder lambdas from implicitly using outer receivers.
 */
package com.ixvadex.moph.util.adapter

@DslMarker
annotation class AdvancedAdapterDsl

/*
 * Declares a DSL marker annotation that limits implicit receivers in nested builder lambdas.
 */
package com.ixvadex.moph.util.intents

@Retention(AnnotationRetention.RUNTIME)
@DslMarker
annotation class IntentBuilderDsl

/*
 * Declares a Kotlin DSL marker annotation for scoping nested builder receivers.
 */
package com.ixvadex.modules.api.apicaller.annotations

@DslMarker
annotation class ApiCallerDsl

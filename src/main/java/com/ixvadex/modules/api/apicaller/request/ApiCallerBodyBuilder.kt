package com.ixvadex.modules.api.apicaller.request

import com.ixvadex.modules.api.apicaller.annotations.ApiCallerDsl
import okhttp3.RequestBody

/**
 * Every entry written here lands in the delegated map, which build() turns into the body.
 */
@ApiCallerDsl
abstract class ApiCallerBodyBuilder(map: MutableMap<String, Any?> = mutableMapOf()) : MutableMap<String, Any?> by map {

    abstract fun build(): RequestBody

    /**
     * Sets the request's body method.
     */
    fun method(value: String) {
        // Replaces any earlier "method" entry, including one set through from().
        put("method", value)
    }

    /**
     * Sets the request's body from given [map].
     */
    fun from(map: Map<String, Any?>) = putAll(map)
}

/*
 * Holds one compile-time constant: an HTTPS base URL ending with a slash.
 */
package com.ixvadex.moph.data.api

object ApiContract {
    const val BASE_URL = "https://api.service.example/api/"
}

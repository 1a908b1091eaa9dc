/*
 * Turns an HTTP response into an unchecked exception that carries its status code and message.
 */
package com.ixvadex.modules.api.apicaller.exception

import okhttp3.Response
import okhttp3.ResponseBody

class ApiCallerException(response: Response) :
    RuntimeException("HTTP ${response.code} ${response.message}") {

    val responseMessage: String = response.message
    /**
     * Transient, so it is null after the exception is deserialized.
     */
    @Transient
    val response: Response? = response
    val code: Int = response.code
    val errorBody: ResponseBody? get() = response?.body
}

/*
 * Carries an app error code, an optional HTTP status, a user-facing message and a developer
 * message, alongside the usual exception message and cause.
 */
package com.ixvadex.moph.exception

import java.net.HttpURLConnection

/**
 * To be used when custom exception is needed
 */
class AppException : Exception {

    var httpCode: Int? = null
    /**
     * Stays UNEXPECTED unless one of the constructors that take a code sets it.
     */
    var code: Int = Code.UNEXPECTED
    /**
     * Kept as a CharSequence so styled text survives for display, while the superclass receives
     * only its plain toString().
     */
    var userMessage: CharSequence = ""
    var developerMessage: String? = null

    object Code {
        /**
         * Negative values keep these app codes apart from HTTP statuses such as 401.
         */
        const val UNEXPECTED = -1002
        const val DATA = -1001
        const val NETWORK = -1000
        const val INVALID_TOKEN = HttpURLConnection.HTTP_UNAUTHORIZED //401
        const val EXPIRED_TOKEN = 402

        val invalidTokenCases = listOf(INVALID_TOKEN, EXPIRED_TOKEN)
    }

    constructor(message: CharSequence?) : super(message?.toString()) {
        this.userMessage = message ?: ""
    }

    constructor(message: CharSequence?, cause: Throwable) : super(message?.toString(), cause) {
        this.userMessage = message ?: ""
    }

    /**
     * Leaves userMessage empty and code UNEXPECTED, and Throwable then takes its message from the
     * cause.
     */
    constructor(cause: Throwable) : super(cause) {}

    constructor(
        code: Int,
        message: CharSequence,
        developerMessage: String?
    ) : super(message.toString()) {
        this.userMessage = message
        this.code = code
        this.developerMessage = developerMessage
    }

    constructor(
        code: Int,
        message: CharSequence,
        developerMessage: String?,
        cause: Throwable
    ) : super(message.toString(), cause) {
        this.userMessage = message
        this.code = code
        this.developerMessage = developerMessage
    }

    override fun toString(): String {
        return "AppException(code=$code, message=$message, developerMessage=$developerMessage)"
    }
}

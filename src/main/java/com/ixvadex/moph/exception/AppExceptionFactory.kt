/*
 * Turns any Throwable into an AppException with a code and a localized message. API errors are
 * sorted by the content type of the error body, I/O errors become NETWORK codes with two SSL
 * handshake cases singled out, and JSON or other failures become UNEXPECTED. Handshake failures
 * are also sent to crashlytics before conversion. Localized strings are read again on each use, so
 * this singleton follows the current language without being recreated.
 */
package com.ixvadex.moph.exception

import androidx.core.text.parseAsHtml
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.moph.R
import com.ixvadex.moph.app.App
import com.ixvadex.moph.data.api.dto.ErrorDTO
import com.ixvadex.moph.data.crashlytics.CrashlyticsHandler
import com.ixvadex.moph.exception.AppException.Code
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody

@Singleton
class AppExceptionFactory @Inject constructor(
    private val app: App,
    @Named("Api") private val gson: Gson,
    private val crashlytics: CrashlyticsHandler
) {

    /**
     * This is a getter rather than a stored value, so each access reads from
     * resourcesForCurrentLocale and a language change takes effect at once.
     */
    private val networkErrorMessage: String
        get() = app.resourcesForCurrentLocale.getString(R.string.error_network)

    private val unexpectedErrorMessage: String
        get() = app.resourcesForCurrentLocale.getString(R.string.error_unexpected)

    fun make(t: Throwable): AppException {
        // An existing AppException is returned unchanged, so wrapping it again keeps its code and
        // messages.
        return when (t) {
            is AppException -> t
            is ApiCallerException -> parseApiException(t.errorBody, t, t.code)
            is IOException -> {
                // Only handshake failures are reported, and the report comes before conversion.
                // Other IOExceptions go straight to parseIOException.
                if (t is SSLHandshakeException) {
                    crashlytics.recordException(t)
                }
                parseIOException(t)
            }

            is JsonParseException -> AppException(
                Code.UNEXPECTED,
                "The server's response does not follow the expected format. The data returned needs to be checked.",
                t.message,
                t
            )

            else -> AppException(Code.UNEXPECTED, unexpectedErrorMessage, t.message, t)
        }
    }

    /**
     * The error body is read once, because string() consumes it. The content type then picks the
     * path: JSON is parsed into ErrorDTO, HTML is replaced by the generic message, and anything
     * else, including a missing body or type, uses the raw text. For example, a 503 with
     * text/plain "Down for maintenance" gives code UNEXPECTED, userMessage "Down for maintenance"
     * and httpCode 503.
     */
    private fun parseApiException(
        errorBody: ResponseBody?,
        originalThrowable: Throwable,
        httpStatusCode: Int
    ): AppException {
        return try {
            val mediaType = errorBody?.contentType()
            val bodyString = errorBody?.string()
            when {
                mediaType?.type == "application" && mediaType.subtype == "json" -> {
                    // Gson returns null for null or empty input, so an empty JSON body reaches the
                    // generic-message fallback.
                    val body: ErrorDTO? = gson.fromJson(bodyString, ErrorDTO::class.java)
                    body?.toAppException(originalThrowable, httpStatusCode)
                        ?: unexpectedErrorMessage.toOtherAppException(originalThrowable, httpStatusCode)
                }

                mediaType?.type == "text" && mediaType.subtype == "html" -> {
                    unexpectedErrorMessage
                        .toOtherAppException(originalThrowable, httpStatusCode)
                }

                else -> {
                    bodyString.toOtherAppException(originalThrowable, httpStatusCode)
                }
            }
        } catch (ioe: IOException) {
            // Reading the body can throw IOException and malformed JSON throws
            // JsonSyntaxException. Both become DATA, with the parse error as the cause and the
            // original throwable's message kept for developers.
            AppException(Code.DATA, unexpectedErrorMessage, originalThrowable.message, ioe)
        } catch (jse: JsonSyntaxException) {
            AppException(Code.DATA, unexpectedErrorMessage, originalThrowable.message, jse)
        }
    }

    private fun parseIOException(t: IOException): AppException {
        // The match is on substrings of the platform message, so any other wording falls through
        // to the generic network message.
        if (t is SSLHandshakeException &&
            t.localizedMessage?.contains("I/O error during system call, Software caused connection abort") == true
        ) {
            // The connection was aborted during the handshake, which points to an unstable network.
            return AppException(
                Code.NETWORK,
                "It seems the internet connection is weak or disconnecting intermittently. Please try again later, or switch to another network.",
                t.message, t
            )
        }

        if (t is SSLHandshakeException &&
            t.localizedMessage?.contains("Connection closed by peer") == true
        ) {
            // This specific handshake exception occurs when the server closes the connection.
            return AppException(
                Code.NETWORK,
                "It seems the server is closing the connection for the application. Please report this error to the server.",
                t.message, t
            )
        }

        // Other I/O or network exceptions can fall here
        return AppException(Code.NETWORK, networkErrorMessage, t.message, t)
    }

    /**
     * Each missing field has its own fallback: code becomes UNEXPECTED and message becomes the
     * generic text, while httpCode is always set from the response status.
     */
    private fun ErrorDTO.toAppException(
        originalThrowable: Throwable,
        httpStatusCode: Int
    ): AppException {
        return AppException(
            code = error?.code ?: Code.UNEXPECTED,
            message = error?.message ?: unexpectedErrorMessage,
            developerMessage = error?.debugger,
            cause = originalThrowable
        ).apply { httpCode = httpStatusCode }
    }

    private fun String?.toHtmlAppException(
        originalThrowable: Throwable,
        httpStatusCode: Int
    ): AppException {
        return AppException(
            code = Code.UNEXPECTED,
            message = this?.parseAsHtml() ?: unexpectedErrorMessage,
            developerMessage = this,
            cause = originalThrowable
        ).apply { httpCode = httpStatusCode }
    }

    /**
     * The same raw text serves as both the user and developer message, and only null falls back to
     * the generic message.
     */
    private fun String?.toOtherAppException(
        originalThrowable: Throwable,
        httpStatusCode: Int
    ): AppException {
        return AppException(
            code = Code.UNEXPECTED,
            message = this ?: unexpectedErrorMessage,
            developerMessage = this,
            cause = originalThrowable
        ).apply { httpCode = httpStatusCode }
    }
}

/*
 * Holds a replaceable hook that turns an OkHttp Response and an ApiCallerEncryption into a
 * Response; by default it returns the response unchanged.
 */
package com.ixvadex.modules.api.apicaller.response

import com.google.gson.Gson
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import okhttp3.Response

class ApiCallerResponseHandler(
    val gson: Gson
) {
    var onDecrypt: (response: Response, encryption: ApiCallerEncryption) -> Response =
        { response, _ -> response }

    fun onDecrypt(block: (response: Response, encryption: ApiCallerEncryption) -> Response) {
        onDecrypt = block
    }
}

package com.ixvadex.modules.api.apicaller.request

import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl

public suspend inline fun <reified T> ApiCaller.get(
    path: String,
    responseDecryption: ApiCallerEncryption = this@get.defaultDecryption,
    noinline builder: ApiCallerRequestBuilder.() -> Unit = {}
): T {
    // A relative path is resolved against baseHttpUrl. If there is no base, or OkHttp cannot
    // resolve the path, the path must itself be an absolute http/https URL, or toHttpUrl throws
    // IllegalArgumentException.
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, defaultEncryption, url)
    // Shared hooks run before the caller's builder, so per-call settings are applied after them.
    onRequestBuilders.forEach { it(client) }
    builder(client)
    client.get()
    // After-hooks run once the method is set, so they see the final method.
    afterRequestBuilders.forEach { it(client) }
    // The URL is applied last, so path changes made by the builder or by either hook list are
    // included.
    client.url(client.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(client.build()), responseDecryption)
}

public suspend inline fun <reified T> ApiCaller.post(
    path: String,
    encryption: ApiCallerEncryption = this@post.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@post.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(client) }
    builder(client)
    // A missing body fails here with IllegalArgumentException, before any network call is made.
    val body = client.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid POST request: body is missing")
    client.post(body)
    // After-hooks run once the body is attached, so they can see it.
    afterRequestBuilders.forEach { it(client) }
    client.url(client.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(client.build()), responseDecryption)
}

public suspend inline fun ApiCaller.head(
    path: String,
    noinline builder: ApiCallerRequestBuilder.() -> Unit = {}
): Headers {
    // HEAD takes no encryption arguments. It always uses the caller's defaults and returns only
    // the response headers.
    val encryption = defaultEncryption
    val decryption = defaultDecryption
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(client) }
    builder(client)
    client.head()
    afterRequestBuilders.forEach { it(client) }
    client.url(client.resolvedPathBuilder.build())
    return call<Headers>(okHttpClient.newCall(client.build()), decryption)
}

public suspend inline fun <reified T> ApiCaller.put(
    path: String,
    encryption: ApiCallerEncryption = this@put.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@put.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(client) }
    builder(client)
    val body = client.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid PUT request: body is missing")
    client.put(body)
    afterRequestBuilders.forEach { it(client) }
    client.url(client.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(client.build()), responseDecryption)
}

public suspend inline fun <reified T> ApiCaller.delete(
    path: String,
    encryption: ApiCallerEncryption = this@delete.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@delete.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit = {}
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(client) }
    builder(client)
    // DELETE treats the body as optional, and null is passed on when none was built.
    val body = client.currentBodyBuilder?.build()
    client.delete(body)
    afterRequestBuilders.forEach { it(client) }
    client.url(client.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(client.build()), responseDecryption)
}

public suspend inline fun <reified T> ApiCaller.patch(
    path: String,
    encryption: ApiCallerEncryption = this@patch.defaultEncryption,
    responseDecryption: ApiCallerEncryption = this@patch.defaultDecryption,
    builder: ApiCallerRequestBuilder.() -> Unit
): T {
    val url = baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val client = ApiCallerRequestBuilder(gson, encryption, url)
    onRequestBuilders.forEach { it(client) }
    builder(client)
    val body = client.currentBodyBuilder?.build()
        ?: throw IllegalArgumentException("Invalid PATCH request: body is missing")
    client.patch(body)
    afterRequestBuilders.forEach { it(client) }
    client.url(client.resolvedPathBuilder.build())
    return call(okHttpClient.newCall(client.build()), responseDecryption)
}

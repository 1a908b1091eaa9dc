/*
 * Builds OkHttp requests through a DSL: the URL is assembled on a separate HttpUrl.Builder, and
 * the method, headers and body go on the inherited Request.Builder. Body helpers create a JSON,
 * form or multipart body builder and apply a stored default block, then the caller's block. Each
 * helper records the finished builder and attaches it as a request tag. The httpMethodWith helpers
 * then build the body and hand it to method(), which also records the method name.
 */
package com.ixvadex.modules.api.apicaller.request

import com.google.gson.Gson
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.annotations.ApiCallerDsl
import com.ixvadex.modules.api.apicaller.form.ApiCallerFormBodyBuilder
import com.ixvadex.modules.api.apicaller.multipart.ApiCallerMultipartBodyBuilder
import com.ixvadex.modules.api.apicaller.raw.ApiCallerRawJSONBodyBuilder
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Being open, subclasses can add DSL helpers; instances come only from the internal constructor,
 * with the Gson, encryption and URL builder injected.
 */
@ApiCallerDsl
open class ApiCallerRequestBuilder @PublishedApi internal constructor(
    val gson: Gson,
    private val encryption: ApiCallerEncryption,
    val resolvedPathBuilder: HttpUrl.Builder
) :
    Request.Builder() {

    /**
     * Holds the body builder from the most recent body helper call; a later call replaces it, and
     * only the helpers below can set it.
     */
    var currentBodyBuilder: ApiCallerBodyBuilder? = null
        private set

    /**
     * Last method name passed to method(), readable by other code in this module.
     */
    internal var tempMethod: String? = null

    /**
     * Every method() call is routed through here, including those from httpMethod and the
     * httpMethodWith helpers, so tempMethod always matches the last method set.
     */
    override fun method(method: String, body: RequestBody?): Request.Builder {
        tempMethod = method
        return super.method(method, body)
    }

    /**
     * Default setup run on every JSON body builder before the caller's block, so the caller's
     * block can overwrite what it sets; the initial value does nothing.
     */
    var onPostRaw: (ApiCallerRawJSONBodyBuilder.() -> Unit) = {}

    var onPostForm: (ApiCallerFormBodyBuilder.() -> Unit) = {}

    var onPostMultipart: (ApiCallerMultipartBodyBuilder.() -> Unit) = {}

    /**
     * These URL delegates return the HttpUrl.Builder, not this builder, so a chained call
     * continues on the URL builder.
     */
    fun scheme(scheme: String) = resolvedPathBuilder.scheme(scheme)

    fun username(username: String) = resolvedPathBuilder.username(username)

    fun encodedUsername(encodedUsername: String) = resolvedPathBuilder.encodedUsername(encodedUsername)

    fun password(password: String) = resolvedPathBuilder.password(password)

    fun encodedPassword(encodedPassword: String) = resolvedPathBuilder.encodedPassword(encodedPassword)

    fun host(host: String) = resolvedPathBuilder.host(host)

    fun port(port: Int) = resolvedPathBuilder.port(port)

    fun addPathSegment(pathSegment: String) = resolvedPathBuilder.addPathSegment(pathSegment)

    fun addPathSegments(pathSegments: String) = resolvedPathBuilder.addPathSegments(pathSegments)

    fun addEncodedPathSegment(encodedPathSegment: String) = resolvedPathBuilder.addEncodedPathSegment(encodedPathSegment)

    fun addEncodedPathSegments(encodedPathSegments: String) = resolvedPathBuilder.addEncodedPathSegments(encodedPathSegments)

    fun setPathSegment(index: Int, pathSegment: String) = resolvedPathBuilder.setPathSegment(index, pathSegment)

    fun setEncodedPathSegment(index: Int, encodedPathSegment: String) = resolvedPathBuilder.setEncodedPathSegment(index, encodedPathSegment)

    fun removePathSegment(index: Int) = resolvedPathBuilder.removePathSegment(index)

    fun encodedPath(encodedPath: String) = resolvedPathBuilder.encodedPath(encodedPath)

    fun query(query: String?) = resolvedPathBuilder.query(query)

    fun encodedQuery(encodedQuery: String?) = resolvedPathBuilder.encodedQuery(encodedQuery)

    fun addQueryParameter(name: String, value: String?) = resolvedPathBuilder.addQueryParameter(name, value)

    fun addEncodedQueryParameter(encodedName: String, encodedValue: String?) =
        resolvedPathBuilder.addEncodedQueryParameter(encodedName, encodedValue)

    fun setQueryParameter(name: String, value: String?) = resolvedPathBuilder.setQueryParameter(name, value)

    fun setEncodedQueryParameter(encodedName: String, encodedValue: String?) =
        resolvedPathBuilder.setEncodedQueryParameter(encodedName, encodedValue)

    fun removeAllQueryParameters(name: String) = resolvedPathBuilder.removeAllQueryParameters(name)

    fun removeAllEncodedQueryParameters(encodedName: String) = resolvedPathBuilder.removeAllEncodedQueryParameters(encodedName)

    fun fragment(fragment: String?) = resolvedPathBuilder.fragment(fragment)

    fun encodedFragment(encodedFragment: String?) = resolvedPathBuilder.encodedFragment(encodedFragment)

    /**
     * Replaces the stored default outright; an earlier default is discarded, not combined with the
     * new one.
     */
    fun onPostRaw(block: ApiCallerRawJSONBodyBuilder.() -> Unit) {
        onPostRaw = block
    }

    fun onPostForm(block: ApiCallerFormBodyBuilder.() -> Unit) {
        onPostForm = block
    }

    fun onPostMultipart(block: ApiCallerMultipartBodyBuilder.() -> Unit) {
        onPostMultipart = block
    }

    /**
     * Runs the default first, then the caller's block, and tags the builder under the
     * ApiCallerBodyBuilder class so code holding the built Request can read it back with tag(). It
     * does not set the method or build the body.
     */
    fun jsonBody(block: ApiCallerRawJSONBodyBuilder.() -> Unit) {
        val builder = ApiCallerRawJSONBodyBuilder(gson, encryption)
        onPostRaw.invoke(builder)
        block.invoke(builder)
        currentBodyBuilder = builder
        tag(ApiCallerBodyBuilder::class.java, builder)
    }

    fun formUrlEncodedBody(block: ApiCallerFormBodyBuilder.() -> Unit) {
        val builder = ApiCallerFormBodyBuilder(gson, encryption)
        onPostForm.invoke(builder)
        block.invoke(builder)
        currentBodyBuilder = builder
        tag(ApiCallerBodyBuilder::class.java, builder)
    }

    fun multipartBody(block: ApiCallerMultipartBodyBuilder.() -> Unit) {
        // Unlike the JSON and form builders, the multipart builder gets no Gson.
        val builder = ApiCallerMultipartBodyBuilder(encryption)
        onPostMultipart.invoke(builder)
        block.invoke(builder)
        currentBodyBuilder = builder
        tag(ApiCallerBodyBuilder::class.java, builder)
    }

    /**
     * The body is null, so OkHttp's method() throws for methods that require a body, such as POST.
     */
    fun httpMethod(method: String) {
        method(method, null)
    }

    /**
     * For example, httpMethodWithJsonBody("POST") { … } applies onPostRaw, then the block, then
     * tags the builder and builds the body. It then calls method("POST", body), which leaves
     * tempMethod as "POST".
     */
    fun httpMethodWithJsonBody(method: String, bodyBlock: (ApiCallerRawJSONBodyBuilder.() -> Unit)) {
        jsonBody(bodyBlock)
        method(method, currentBodyBuilder?.build())
    }

    fun httpMethodWithFormUrlEncodedBody(method: String, bodyBlock: (ApiCallerFormBodyBuilder.() -> Unit)) {
        formUrlEncodedBody(bodyBlock)
        method(method, currentBodyBuilder?.build())
    }

    fun httpMethodWithMultipartBody(method: String, bodyBlock: (ApiCallerMultipartBodyBuilder.() -> Unit)) {
        multipartBody(bodyBlock)
        method(method, currentBodyBuilder?.build())
    }

}

/*
 * Request builder action whose invoke leaves the given ApiCallerRequestBuilder unchanged.
 */
package com.ixvadex.modules.api.apicaller.request

internal object EmptyRequestBuilderAction : (ApiCallerRequestBuilder) -> Unit {

    override fun invoke(builder: ApiCallerRequestBuilder) {

    }
}

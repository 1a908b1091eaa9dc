package com.ixvadex.modules.api.apicaller.request

/** Default request configuration that leaves the builder unchanged. */
object EmptyRequestBuilderConfig : (ApiCallerRequestBuilder) -> Unit {
    /**
     * Does nothing, so the builder keeps all its default settings.
     */
    override fun invoke(builder: ApiCallerRequestBuilder) {
    }
}

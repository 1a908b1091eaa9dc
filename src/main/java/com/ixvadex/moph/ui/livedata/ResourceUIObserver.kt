package com.ixvadex.moph.ui.livedata

import com.ixvadex.moph.data.Resource

/**
 * Holds the UI's reactions to the states of a [Resource]: on Loading the show-loading calls run;
 * on Error and Success the hide-loading calls run first, then the error or success calls, each in
 * the order they were added.
 */
class ResourceUIObserver<T> {

    /**
     * Values the added calls share between states, e.g. a button's text while it shows progress.
     */
    val properties: MutableMap<String, Any?> = mutableMapOf()

    val onShowLoadingCalls: MutableList<suspend () -> Unit> = mutableListOf()
    val onHideLoadingCalls: MutableList<suspend (Resource<T>) -> Unit> = mutableListOf()
    val onErrorCalls: MutableList<suspend (Resource.Error) -> Unit> = mutableListOf()
    val onSuccessCalls: MutableList<suspend (T) -> Unit> = mutableListOf()

    fun onShowLoading(call: suspend () -> Unit) {
        onShowLoadingCalls.add(call)
    }

    fun onHideLoading(call: suspend (Resource<T>) -> Unit) {
        onHideLoadingCalls.add(call)
    }

    fun onError(call: suspend (Resource.Error) -> Unit) {
        onErrorCalls.add(call)
    }

    fun onSuccess(call: suspend (T) -> Unit) {
        onSuccessCalls.add(call)
    }

    /**
     * Runs the calls that [resource] calls for.
     */
    suspend fun dispatch(resource: Resource<T>) {
        when (resource) {
            is Resource.Loading -> for (call in onShowLoadingCalls.toList()) call()
            is Resource.Error -> {
                for (call in onHideLoadingCalls.toList()) call(resource)
                for (call in onErrorCalls.toList()) call(resource)
            }
            is Resource.Success -> {
                for (call in onHideLoadingCalls.toList()) call(resource)
                for (call in onSuccessCalls.toList()) call(resource.data)
            }
        }
    }

    /**
     * Drops every call and property, releasing the views they hold.
     */
    fun clear() {
        onShowLoadingCalls.clear()
        onHideLoadingCalls.clear()
        onErrorCalls.clear()
        onSuccessCalls.clear()
        properties.clear()
    }
}

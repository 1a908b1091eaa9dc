package com.ixvadex.moph.data

import com.ixvadex.moph.exception.AppException

/**
 * helper class to emit data with any state, e.g. [Resource.Loading], [Resource.Error], or [Resource.Success]
 *
 * Can be used with whatever you want, like Network layer, Database.
 *
 * @param T type of data
 */
sealed class Resource<out T> {
    /**
     * [Resource.Loading] responsible for when you want to emit data loading state
     *
     * @param data the data you working with.
     */
    class Loading<out T>(val data: T? = null) : Resource<T>()

    /**
     * [Resource.Error] responsible for when you want to emit error
     *
     * @param message the message you failed with.
     * @param code optional value, passed by default as null.
     * @param retryAction optional action to retry the task that failed.
     */
    class Error(
        val message: CharSequence,
        val code: Int? = null,
        val retryAction: (() -> Unit)? = null,
        var sourceException: AppException? = null,
        var details: Any? = null
    ) : Resource<Nothing>()

    /**
     * [Resource.Success] responsible for when you want to emit success
     *
     * @param data the data you working with.
     */
    class Success<out T>(val data: T) : Resource<T>()
}

@file:JvmName("ResourceKt")

package com.ixvadex.moph.data

import androidx.lifecycle.MutableLiveData

/**
 * helper function to emit loading state to [MutableLiveData] in clean way
 *
 * @param data the data you emit on loading state, default as null.
 */
fun <T> MutableLiveData<Resource<T>>.emitLoading(data: T? = null) =
    run { value = Resource.Loading(data) }

/**
 * helper function to emit error state to [MutableLiveData] in clean way
 *
 * @param message the message you failed with.
 * @param code optional value, passed by default as null.
 */
fun <T> MutableLiveData<Resource<T>>.emitError(
        message: CharSequence,
        code: Int? = null,
        retryAction: (() -> Unit)? = null,
        additionalSetup: (Resource.Error.() -> Unit) = {}
) = run { value = Resource.Error(message, code, retryAction).also(additionalSetup) }

/**
 * helper function to emit success state to [MutableLiveData] in clean way
 *
 * @param data the data you working with.
 */
fun <T> MutableLiveData<Resource<T>>.emitSuccess(data: T) =
    run { value = Resource.Success(data) }

/**
 * helper function to post loading state to [MutableLiveData] in thread safe way.
 *
 * In case you wanted to post the data from background threads, instead set the value.
 *
 * @param data the data you emit on loading state in thread safe way, default as null.
 */
fun <T> MutableLiveData<Resource<T>>.emitPostLoading(data: T? = null) =
    run { postValue(Resource.Loading(data)) }

/**
 * helper function to post error state to [MutableLiveData] in thread safe way.
 *
 * In case you wanted to post the data from background threads, instead set the value.
 *
 * @param message the message you failed with.
 * @param code optional value, passed by default as null.
 */
fun <T> MutableLiveData<Resource<T>>.emitPostError(
    message: CharSequence,
    code: Int? = null,
    retryAction: (() -> Unit)? = null
) =
    run { postValue(Resource.Error(message, code, retryAction)) }

/**
 * helper function to post success state to [MutableLiveData] in thread safe way.
 *
 * In case you wanted to post the data from background threads, instead set the value.
 *
 * @param data the data you working with in thread safe way.
 */
fun <T> MutableLiveData<Resource<T>>.emitPostSuccess(data: T) =
    run { postValue(Resource.Success(data)) }

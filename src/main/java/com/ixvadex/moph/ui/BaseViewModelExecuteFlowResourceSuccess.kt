/*
 * Wraps a value in Resource.Success and sets it as the LiveData's current value.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import com.ixvadex.moph.data.Resource

internal suspend fun <R : Any> MutableLiveData<Resource<R>>.success(value: R) {
    this.value = Resource.Success(value)
}

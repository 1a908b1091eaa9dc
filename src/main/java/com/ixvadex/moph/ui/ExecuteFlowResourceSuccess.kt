/*
 * Wraps each value a flow emits in Resource.Success and posts it to liveData, replacing any
 * previous state.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.MutableLiveData
import com.ixvadex.moph.data.Resource

internal class ExecuteFlowResourceSuccess(private val liveData: MutableLiveData<Resource<out Any?>?>) :
    suspend (Any?) -> Unit {
    override suspend operator fun invoke(it: Any?) {
        liveData.value = Resource.Success(it)
    }

}

package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.ixvadex.moph.data.Resource
import kotlinx.coroutines.launch

/**
 * Observes this [LiveData] for as long as [owner] lives, handing each [Resource] to the
 * [ResourceUIObserver] that [build] sets up.
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingBuilder(
    owner: LifecycleOwner,
    build: ResourceUIObserver<T>.() -> Unit,
) {
    observeResourceUsingBuilder(owner, ResourceUIObserver<T>().apply(build))
}

/**
 * Observes this [LiveData] for as long as [owner] lives, handing each [Resource] to [observer].
 * Each value is handled in its own coroutine of [owner]'s scope, since the calls may suspend.
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingBuilder(
    owner: LifecycleOwner,
    observer: ResourceUIObserver<T>,
) {
    observe(owner) { resource ->
        owner.lifecycleScope.launch { observer.dispatch(resource) }
    }
    owner.lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
}

package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Clears a [ResourceUIObserver] when the lifecycle it observes with is destroyed, so its calls do
 * not keep the destroyed screen's views alive.
 */
class ResourceUIObserverLifecycleObserver<T>(
    private val resourceUIObserver: ResourceUIObserver<T>,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        resourceUIObserver.clear()
        owner.lifecycle.removeObserver(this)
    }
}

/**
 * The same lifecycle observer, under the name the builder-based observe helpers use.
 */
typealias UsingBuilderLifecycleObserver<T> = ResourceUIObserverLifecycleObserver<T>

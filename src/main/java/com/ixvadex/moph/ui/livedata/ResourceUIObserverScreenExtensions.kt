package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.LiveData
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.data.Resource

/*
 * The forms screens call from inside themselves: the screen is the receiver, [build] adds its own
 * calls (onSuccess { } ...) after the shared handling of loading and errors.
 */

/**
 * Shows loading and errors in the activity's loading layout.
 */
fun <T> BaseActivity<*>.observeResourceInline(
    liveData: LiveData<Resource<T>>,
    build: ResourceUIObserver<T>.() -> Unit,
) {
    liveData.observeResourceUsingBuilder(this) {
        useLoadingLayout(this@observeResourceInline)
        build()
    }
}

/**
 * Shows loading and errors in the fragment's loading layout, for as long as its view lives.
 */
fun <T> BaseFragment<*>.observeResourceInline(
    liveData: LiveData<Resource<T>>,
    build: ResourceUIObserver<T>.() -> Unit,
) {
    liveData.observeResourceUsingBuilder(viewLifecycleOwner) {
        useLoadingLayout(this@observeResourceInline)
        build()
    }
}

/**
 * Shows loading in a blocking progress dialog and errors in a message dialog.
 */
fun <T> BaseActivity<*>.observeResourceProgress(
    liveData: LiveData<Resource<T>>,
    build: ResourceUIObserver<T>.() -> Unit,
) {
    liveData.observeResourceUsingBuilder(this) {
        useProgressDialog(this@observeResourceProgress)
        showMessageOnError(this@observeResourceProgress)
        build()
    }
}

/**
 * Shows loading in a blocking progress dialog and errors in a message dialog, for as long as the
 * fragment's view lives.
 */
fun <T> BaseFragment<*>.observeResourceProgress(
    liveData: LiveData<Resource<T>>,
    build: ResourceUIObserver<T>.() -> Unit,
) {
    liveData.observeResourceUsingBuilder(viewLifecycleOwner) {
        useProgressDialog(this@observeResourceProgress)
        showMessageOnError(this@observeResourceProgress)
        build()
    }
}

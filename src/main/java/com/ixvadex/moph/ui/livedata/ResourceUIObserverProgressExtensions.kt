/*
 * Drives a host screen's progress dialog, error messages and success handling from a LiveData of
 * Resource values. Each observeResourceProgress overload builds a ResourceUIObserver, registers
 * progress and error callbacks for its host plus the caller's onSuccess, and observes with the
 * host's lifecycle owner. Each emission runs the matching callback lists in a coroutine on that
 * owner's lifecycleScope: Loading shows progress; Error and Success first hide progress, then
 * report the error or pass the data on. The observer is also attached to the owner's lifecycle
 * through ResourceUIObserverLifecycleObserver.
 */
package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseBottomSheetDialogFragment
import com.ixvadex.moph.app.base.BaseDialogFragment
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.app.base.BlockingProgressContainer
import com.ixvadex.moph.app.base.MessageShowerContainer
import com.ixvadex.moph.data.Resource
import kotlinx.coroutines.launch

/**
 * Progress is shown only on Loading and hidden on both Error and Success, so a request that ends
 * either way clears the dialog.
 */
fun ResourceUIObserver<*>.useProgressDialog(progressContainer: BlockingProgressContainer) {
    onShowLoading {
        progressContainer.showProgressDialog()
    }

    onHideLoading {
        progressContainer.hideProgressDialog()
    }
}

fun ResourceUIObserver<*>.showMessageOnError(messageShowerContainer: MessageShowerContainer) {
    onError { resource ->
        if (resource.retryAction != null) {
            messageShowerContainer.showMessageWithAction(resource.message, resource.retryAction)
        } else {
            messageShowerContainer.showMessage(resource.message)
        }
    }
}

fun <T> LiveData<Resource<T>>.observeResourceProgress(
    activity: BaseActivity<*>,
    onSuccess: suspend (T) -> Unit
) {
    // The activity is itself the lifecycle owner, while the fragment overloads use their view
    // lifecycle owner.
    val owner = activity
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        // Passing the activity here and below compiles only because BaseActivity acts as both a
        // BlockingProgressContainer and a MessageShowerContainer.
        useProgressDialog(activity)
        showMessageOnError(activity)
        // The this. prefix targets the observer's registration method rather than the parameter of
        // the same name.
        this.onSuccess(onSuccess)
    }
    observe(owner) { resource ->
        owner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach {
                    it()
                }
                is Resource.Error -> {
                    // Hide callbacks run before error callbacks, so the dialog is already gone
                    // when the message appears.
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onErrorCalls.forEach {
                        it(resource)
                    }
                }
                is Resource.Success -> {
                    // For example, a Loading then a Success emission shows the dialog, hides it,
                    // then hands the data to onSuccess.
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onSuccessCalls.forEach {
                        // Only the payload reaches success callbacks, not the Resource wrapper.
                        it(resource.data)
                    }
                }
            }
        }
    }
    // Registered after observe, tying the observer to the same owner whose lifecycleScope runs the
    // callbacks.
    owner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}


fun <T> LiveData<Resource<T>>.observeResourceProgress(
    fragment: BaseFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    // The view lifecycle owner ends observation and launched coroutines with the fragment's view
    // rather than the fragment itself.
    val owner = fragment.viewLifecycleOwner
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useProgressDialog(fragment)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
    observe(owner) { resource ->
        owner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach {
                    it()
                }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onErrorCalls.forEach {
                        it(resource)
                    }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onSuccessCalls.forEach {
                        it(resource.data)
                    }
                }
            }
        }
    }
    // Uses the view lifecycle, matching the owner passed to observe.
    owner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}


fun <T> LiveData<Resource<T>>.observeResourceProgress(
    fragment: BaseDialogFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    // Same flow as the fragment overload, with the dialog fragment as progress and message
    // container.
    val owner = fragment.viewLifecycleOwner
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useProgressDialog(fragment)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
    observe(owner) { resource ->
        owner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach {
                    it()
                }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onErrorCalls.forEach {
                        it(resource)
                    }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onSuccessCalls.forEach {
                        it(resource.data)
                    }
                }
            }
        }
    }
    // Attached to the view lifecycle, as in the other fragment overloads.
    owner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

fun <T> LiveData<Resource<T>>.observeResourceProgress(
    fragment: BaseBottomSheetDialogFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    // Bottom sheets follow the same flow, using their view lifecycle owner.
    val owner = fragment.viewLifecycleOwner
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useProgressDialog(fragment)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
    observe(owner) { resource ->
        owner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach {
                    it()
                }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onErrorCalls.forEach {
                        it(resource)
                    }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach {
                        it(resource)
                    }
                    resourceUIObserver.onSuccessCalls.forEach {
                        it(resource.data)
                    }
                }
            }
        }
    }
    // Completes the same wiring for the bottom sheet's view lifecycle.
    owner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

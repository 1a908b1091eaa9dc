/*
 * Binds a LiveData of Resource values to screen callbacks. Each overload builds a
 * ResourceUIObserver, registers an error-message target and the caller's success handler on it,
 * and observes the LiveData with a chosen lifecycle owner. Every emitted value is handled in a
 * coroutine on that owner's lifecycleScope, so callbacks may suspend. Loading runs the
 * show-loading callbacks, while Error and Success first run the hide-loading callbacks with the
 * resource and then the error or success callbacks. The overloads differ only in the owner
 * observed and where error messages go.
 */
package com.ixvadex.moph.ui.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseBottomSheetDialogFragment
import com.ixvadex.moph.app.base.BaseDialogFragment
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.app.base.MessageShowerContainer
import com.ixvadex.moph.data.Resource
import kotlinx.coroutines.launch

/**
 * Observes with the activity itself as owner, so values arrive only while it is at least STARTED
 * and the observer is removed when it is destroyed; the activity is also the error-message target.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    activity: BaseActivity<*>,
    onSuccess: suspend (T) -> Unit
) {
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(activity)
        // The explicit receiver matters: a bare onSuccess(...) would resolve to the parameter of
        // the same name and invoke it instead of the builder's registration method.
        this.onSuccess(onSuccess)
    }

    with(activity) {
        this@observeResource.observe(this) {
            // A new coroutine is launched per emission and none waits for the previous one, so
            // while a success handler is suspended, a later Loading or Error can already be
            // dispatched.
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        // Hide-loading callbacks run before the error callbacks and receive the
                        // Error itself.
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        // Only the payload reaches success callbacks; a LiveData already holding a
                        // Success replays it to every new observation, so onSuccess runs again,
                        // for example after the view is recreated.
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        // Attached to the same lifecycle that the LiveData observation uses.
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

fun <T> LiveData<Resource<T>>.observeResource(
    fragment: BaseFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    // Read eagerly: Fragment.viewLifecycleOwner throws IllegalStateException when there is no
    // view, so call this only while the view exists, such as from onViewCreated.
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }

    // Using the view lifecycle ends the observation and cancels the launched coroutines at
    // onDestroyView, and a recreated view does not stack duplicate observers.
    with(viewLifecycleOwner) {
        this@observeResource.observe(this) {
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

/**
 * Same flow as the BaseFragment overload, for dialog fragments, again tied to the view lifecycle.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    fragment: BaseDialogFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }

    with(viewLifecycleOwner) {
        this@observeResource.observe(this) {
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

/**
 * Same flow as the dialog overload, for bottom-sheet dialogs.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    fragment: BaseBottomSheetDialogFragment<*>,
    onSuccess: suspend (T) -> Unit
) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }

    with(viewLifecycleOwner) {
        this@observeResource.observe(this) {
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

/**
 * For owners outside the base classes: the caller supplies the owner and the message target
 * separately, and lifecycleScope and lifecycle below resolve on that owner.
 */
fun <T> LiveData<Resource<T>>.observeResource(
    lifecycleOwner: LifecycleOwner,
    messageShowerContainer: MessageShowerContainer,
    onSuccess: suspend (T) -> Unit
) {
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(messageShowerContainer)
        this.onSuccess(onSuccess)
    }

    with(lifecycleOwner) {
        this@observeResource.observe(this) {
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

fun <T> LiveData<Resource<T>>.observeResource(
    fragment: Fragment,
    messageShowerContainer: MessageShowerContainer,
    onSuccess: suspend (T) -> Unit
) {
    // Same view-lifecycle rule and precondition as above; errors go to the supplied container
    // rather than the fragment.
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val observer = ResourceUIObserver<T>().apply {
        showMessageOnError(messageShowerContainer)
        this.onSuccess(onSuccess)
    }

    with(viewLifecycleOwner) {
        this@observeResource.observe(this) {
            lifecycleScope.launch {
                when (it) {
                    is Resource.Loading -> for (call in observer.onShowLoadingCalls) call()
                    is Resource.Error -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onErrorCalls) call(it)
                    }
                    is Resource.Success -> {
                        for (call in observer.onHideLoadingCalls) call(it)
                        for (call in observer.onSuccessCalls) call(it.data)
                    }
                }
            }
        }
        lifecycle.addObserver(UsingBuilderLifecycleObserver(observer))
    }
}

/*
 * Connects a LoadingProgressButton to a ResourceUIObserver so that a LiveData of Resource drives
 * the button's loading state. useLoadingProgressButton registers show and hide loading hooks: the
 * show hook saves the button's text in the observer's properties, and the hide hook hands that
 * text back. Each observeResourceInLoadingButton overload builds an observer for one kind of host.
 * It attaches the button, an error message on that host and the success callback. The activity
 * version observes with the activity, and the fragment versions with viewLifecycleOwner.
 */
package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.LiveData
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseBottomSheetDialogFragment
import com.ixvadex.moph.app.base.BaseDialogFragment
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.ui.button.LoadingProgressButton

fun ResourceUIObserver<*>.useLoadingProgressButton(loadingProgressButton: LoadingProgressButton) {
    onShowLoading {
        // The key includes the button id, so several buttons on one observer keep separate
        // entries; the show hook must run first for the hide hook to find the text.
        properties["lpb_${loadingProgressButton.id}_text"] = loadingProgressButton.text
        loadingProgressButton.showProgressAndSuspend()
    }
    onHideLoading {
        // If nothing was stored, or the value is not a CharSequence, the safe cast yields null and
        // null is passed on.
        val text = properties["lpb_${loadingProgressButton.id}_text"] as? CharSequence
        loadingProgressButton.hideProgressAndSuspend(text)
    }
}

inline fun <reified T> LiveData<Resource<T>>.observeResourceInLoadingButton(
        activity: BaseActivity<*>,
        button: LoadingProgressButton,
        noinline onSuccess: suspend (T) -> Unit
) {
    observeResourceUsingBuilder(activity) {
        useLoadingProgressButton(button)
        showMessageOnError(activity)
        // The this qualifier picks the builder's onSuccess registration rather than the parameter
        // of the same name.
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T> LiveData<Resource<T>>.observeResourceInLoadingButton(
        fragment: BaseFragment<*>,
        button: LoadingProgressButton,
        noinline onSuccess: suspend (T) -> Unit
) {
    // viewLifecycleOwner ties the observation to the fragment's view lifecycle instead of the
    // fragment's own.
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        useLoadingProgressButton(button)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T> LiveData<Resource<T>>.observeResourceInLoadingButton(
        fragment: BaseDialogFragment<*>,
        button: LoadingProgressButton,
        noinline onSuccess: suspend (T) -> Unit
) {
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        useLoadingProgressButton(button)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T> LiveData<Resource<T>>.observeResourceInLoadingButton(
        fragment: BaseBottomSheetDialogFragment<*>,
        button: LoadingProgressButton,
        noinline onSuccess: suspend (T) -> Unit
) {
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        useLoadingProgressButton(button)
        showMessageOnError(fragment)
        this.onSuccess(onSuccess)
    }
}

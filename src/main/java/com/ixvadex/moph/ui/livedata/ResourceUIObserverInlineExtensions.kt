/*
 * Connects LiveData of Resource values to a LoadingLayout, so that loading, error and success
 * states decide what the layout shows. useLoadingLayout registers three handlers on a
 * ResourceUIObserver. The observeResourceInline overloads build an observer for each host type,
 * attach either the passed layout or the host's own, and then register the caller's success
 * callback. The fragment and dialog variants observe on the view lifecycle, and the activity
 * variant observes on the activity itself.
 */
package com.ixvadex.moph.ui.livedata

import androidx.lifecycle.LiveData
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseBottomSheetDialogFragment
import com.ixvadex.moph.app.base.BaseDialogFragment
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.app.base.LoadingLayoutContainer
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.ui.blocks.LoadingLayout
import com.ixvadex.moph.ui.blocks.showLoading
import com.ixvadex.moph.ui.blocks.showMessage
import com.ixvadex.moph.ui.blocks.showMessageWithAction

fun ResourceUIObserver<*>.useLoadingLayout(loadingLayout: LoadingLayout) {
    onShowLoading { loadingLayout.showLoading() }

    // An error with no retryAction shows only its message. Otherwise the layout also shows a
    // button labelled with R.string.retry that runs that action.
    onError {
        when (it.retryAction) {
            null -> loadingLayout.showMessage(it.message)
            else -> loadingLayout.showMessageWithAction(
                it.message, loadingLayout.context.getString(R.string.retry), it.retryAction
            )
        }
    }

    // Content is revealed only after a Success, so hiding the loading state after an Error leaves
    // the error message visible.
    onHideLoading {
        if (it is Resource.Success) {
            loadingLayout.showContent()
        }
    }
}

fun ResourceUIObserver<*>.useLoadingLayout(loadingLayoutContainer: LoadingLayoutContainer) {
    // If the container has no layout, no handlers are registered, and state changes are not shown.
    loadingLayoutContainer.loadingLayout?.let { useLoadingLayout(it) }
}

// Without an explicit loading layout, the host's own loading layout is used.
inline fun <reified T : Any> LiveData<Resource<T>>.observeResourceInline(
    activity: BaseActivity<*>,
    loadingLayout: LoadingLayout? = null,
    noinline onSuccess: suspend (T) -> Unit
) {
    observeResourceUsingBuilder(activity) {
        // useLoadingLayout returns Unit, so run executes only when no layout is passed.
        loadingLayout?.let { useLoadingLayout(it) } ?: run {
            activity.loadingLayout?.let {
                useLoadingLayout(
                    it
                )
            }
        }
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T : Any> LiveData<Resource<T>>.observeResourceInline(
    fragment: BaseFragment<*>,
    loadingLayout: LoadingLayout? = null,
    noinline onSuccess: suspend (T) -> Unit
) {
    // Uses viewLifecycleOwner so the observer stops with the fragment's view. Calling it before
    // the view exists throws, so this must run after the view is created.
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        loadingLayout?.let { useLoadingLayout(it) } ?: run {
            fragment.loadingLayout?.let {
                useLoadingLayout(
                    it
                )
            }
        }
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T : Any> LiveData<Resource<T>>.observeResourceInline(
    fragment: BaseDialogFragment<*>,
    loadingLayout: LoadingLayout? = null,
    noinline onSuccess: suspend (T) -> Unit
) {
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        loadingLayout?.let { useLoadingLayout(it) } ?: run {
            fragment.loadingLayout?.let {
                useLoadingLayout(
                    it
                )
            }
        }
        this.onSuccess(onSuccess)
    }
}

inline fun <reified T : Any> LiveData<Resource<T>>.observeResourceInline(
    fragment: BaseBottomSheetDialogFragment<*>,
    loadingLayout: LoadingLayout? = null,
    noinline onSuccess: suspend (T) -> Unit
) {
    // The same view-lifecycle rule applies to the bottom sheet.
    observeResourceUsingBuilder(fragment.viewLifecycleOwner) {
        loadingLayout?.let { useLoadingLayout(it) } ?: run {
            fragment.loadingLayout?.let {
                useLoadingLayout(
                    it
                )
            }
        }
        this.onSuccess(onSuccess)
    }
}

package com.ixvadex.moph.util.loading

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.app.base.BaseBottomSheetDialogFragment
import com.ixvadex.moph.app.base.BaseDialogFragment
import com.ixvadex.moph.app.base.BaseFragment
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.ui.livedata.ResourceUIObserver
import com.ixvadex.moph.ui.livedata.ResourceUIObserverLifecycleObserver
import kotlinx.coroutines.launch

/**
 * This function is used to assign a [LoadingAdapter] (Passed by parameter [loadingAdapterProvider])
 * to the [ResourceUIObserver].
 * A [LoadingAdapter] will be assigned to the [ResourceUIObserver] and when its callbacks get called
 * the [LoadingAdapter.state] property will be updated accordingly.
 * This function is used by [observeResourceUsingLoadingAdapter].
 *
 * @param loadingAdapterProvider the provider method which provides the [LoadingAdapter] to be used
 * with the [ResourceUIObserver]
 */
fun ResourceUIObserver<*>.useLoadingAdapter(loadingAdapterProvider: () -> LoadingAdapter) {
    onShowLoading {
        // The provider is called on every callback rather than once, so each state change goes to
        // whatever adapter the provider returns at that moment.
        loadingAdapterProvider()?.state = LoadingAdapter.State.Loading
    }
    onError { error ->
        loadingAdapterProvider()?.state = LoadingAdapter.State.Error(
                error.message,
                "",
                error.retryAction
        ).apply {
            // The label is resolved from a Context only when it is needed, so the adapter needs no
            // Context at this point.
            retryLabelProvider = { context -> context.getString(R.string.retry) }
        }
    }
    onSuccess {
        loadingAdapterProvider()?.state = LoadingAdapter.State.Success
    }
}

/**
 * This function is to be used to observe a [LiveData] using a [ResourceUIObserver]
 * combined with a [LoadingAdapter] retrieved through [loadingAdapterProvider] function.
 *
 * ***ALL*** the callbacks which the [ResourceUIObserver] will have to manage the data coming from
 * the [LiveData] on ***ALL*** of its [Resource] types.
 *
 * This is used in Activity.
 *
 * @param activity the activity which will be used as the [LifecycleOwner]
 * @param loadingAdapterProvider the provider method which provides the [LoadingAdapter] to be used
 * with the [ResourceUIObserver]
 * @param onSuccess gets triggered when the [LiveData] posts a [Resource.Success] state
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingLoadingAdapter(
        activity: BaseActivity<*>,
        loadingAdapterProvider: () -> LoadingAdapter,
        onSuccess: suspend (data: T?) -> Unit
) = with(activity) {
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useLoadingAdapter(loadingAdapterProvider)
        // The explicit receiver picks the member that registers a callback; a bare
        // onSuccess(onSuccess) would resolve to the parameter itself. The caller's callback is
        // registered after the loading adapter's success handler.
        this.onSuccess(onSuccess)
    }
    // Each emission starts its own coroutine because onSuccess is a suspend function. A coroutine
    // that suspends can still be running when the next emission's coroutine starts. All of them
    // are cancelled when the activity's lifecycle is destroyed.
    observe(this, { resource ->
        lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach { call -> call() }
                is Resource.Error -> {
                    // The hide-loading callbacks run before the error callbacks, so the error
                    // state is applied after the loading indicator is cleared.
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onErrorCalls.forEach { call -> call(resource) }
                }
                is Resource.Success -> {
                    // The hide-loading callbacks run before the success callbacks, which receive
                    // only resource.data. That data may be null.
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onSuccessCalls.forEach { call -> call(resource.data) }
                }
            }
        }
    })
    // The lifecycle observer is tied to the same owner as the LiveData observation, so both end
    // together.
    lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

/**
 * This function is to be used to observe a [LiveData] using a [ResourceUIObserver]
 * combined with a [LoadingAdapter] retrieved through [loadingAdapterProvider] function.
 *
 * ***ALL*** the callbacks which the [ResourceUIObserver] will have to manage the data coming from
 * the [LiveData] on ***ALL*** of its [Resource] types.
 *
 * This is used in Fragment.
 *
 * @param fragment the fragment which will be used as the [LifecycleOwner]
 * @param loadingAdapterProvider the provider method which provides the [LoadingAdapter] to be used
 * with the [ResourceUIObserver]
 * @param onSuccess gets triggered when the [LiveData] posts a [Resource.Success] state
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingLoadingAdapter(
        fragment: BaseFragment<*>,
        loadingAdapterProvider: () -> LoadingAdapter,
        onSuccess: suspend (data: T?) -> Unit
) = with(fragment) {
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useLoadingAdapter(loadingAdapterProvider)
        this.onSuccess(onSuccess)
    }
    // The view lifecycle owner ends observation in onDestroyView, so a recreated view does not
    // stack a second observer. It throws if read while the fragment has no view, so this must run
    // between onCreateView and onDestroyView.
    observe(viewLifecycleOwner, { resource ->
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading callbacks take no argument. Error and success first run the hide-loading
            // callbacks with the resource.
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach { call -> call() }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onErrorCalls.forEach { call -> call(resource) }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onSuccessCalls.forEach { call -> call(resource.data) }
                }
            }
        }
    })
    // This uses the view lifecycle, not the fragment lifecycle, to match the LiveData observation
    // above.
    viewLifecycleOwner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

/**
 * This function is to be used to observe a [LiveData] using a [ResourceUIObserver]
 * combined with a [LoadingAdapter] retrieved through [loadingAdapterProvider] function.
 *
 * ***ALL*** the callbacks which the [ResourceUIObserver] will have to manage the data coming from
 * the [LiveData] on ***ALL*** of its [Resource] types.
 *
 * This is used in DialogFragment.
 *
 * @param fragment the fragment which will be used as the [LifecycleOwner]
 * @param loadingAdapterProvider the provider method which provides the [LoadingAdapter] to be used
 * with the [ResourceUIObserver]
 * @param onSuccess gets triggered when the [LiveData] posts a [Resource.Success] state
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingLoadingAdapter(
        fragment: BaseDialogFragment<*>,
        loadingAdapterProvider: () -> LoadingAdapter,
        onSuccess: suspend (data: T?) -> Unit
) = with(fragment) {
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useLoadingAdapter(loadingAdapterProvider)
        this.onSuccess(onSuccess)
    }
    // This works the same way as the Fragment overload: it observes through the view lifecycle
    // owner, which must exist when this is called.
    observe(viewLifecycleOwner, { resource ->
        viewLifecycleOwner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach { call -> call() }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onErrorCalls.forEach { call -> call(resource) }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onSuccessCalls.forEach { call -> call(resource.data) }
                }
            }
        }
    })
    viewLifecycleOwner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

/**
 * This function is to be used to observe a [LiveData] using a [ResourceUIObserver]
 * combined with a [LoadingAdapter] retrieved through [loadingAdapterProvider] function.
 *
 * ***ALL*** the callbacks which the [ResourceUIObserver] will have to manage the data coming from
 * the [LiveData] on ***ALL*** of its [Resource] types.
 *
 * This is used in BottomSheetDialogFragment.
 *
 * @param fragment the fragment which will be used as the [LifecycleOwner]
 * @param loadingAdapterProvider the provider method which provides the [LoadingAdapter] to be used
 * with the [ResourceUIObserver]
 * @param onSuccess gets triggered when the [LiveData] posts a [Resource.Success] state
 */
fun <T> LiveData<Resource<T>>.observeResourceUsingLoadingAdapter(
        fragment: BaseBottomSheetDialogFragment<*>,
        loadingAdapterProvider: () -> LoadingAdapter,
        onSuccess: suspend (data: T?) -> Unit
) = with(fragment) {
    val resourceUIObserver = ResourceUIObserver<T>().apply {
        useLoadingAdapter(loadingAdapterProvider)
        this.onSuccess(onSuccess)
    }
    // This works the same way as the Fragment overload: it observes through the view lifecycle
    // owner, which must exist when this is called.
    observe(viewLifecycleOwner, { resource ->
        viewLifecycleOwner.lifecycleScope.launch {
            when (resource) {
                is Resource.Loading -> resourceUIObserver.onShowLoadingCalls.forEach { call -> call() }
                is Resource.Error -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onErrorCalls.forEach { call -> call(resource) }
                }
                is Resource.Success -> {
                    resourceUIObserver.onHideLoadingCalls.forEach { call -> call(resource) }
                    resourceUIObserver.onSuccessCalls.forEach { call -> call(resource.data) }
                }
            }
        }
    })
    viewLifecycleOwner.lifecycle.addObserver(ResourceUIObserverLifecycleObserver(resourceUIObserver))
}

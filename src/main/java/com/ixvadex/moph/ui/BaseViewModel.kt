/*
 * Runs use cases on viewModelScope and sends their loading, success and error phases either to
 * caller callbacks or into a MutableLiveData of Resource states. The keyed overloads store the
 * launched Job in jobsMap so it can later be cancelled through cancel. Failures are turned into
 * AppException through AppInjections.appExceptionFactory; when checkInvalidSession is true, codes
 * in AppException.Code.invalidTokenCases restart the session instead of reaching the error path.
 * Helpers also wrap coroutine blocks in Result and tie a Job's cancellation to a Lifecycle's
 * destruction.
 */
package com.ixvadex.moph.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.app.usecase.SuspendableFlowUseCase
import com.ixvadex.moph.app.usecase.SuspendableUseCase
import com.ixvadex.moph.data.Resource
import com.ixvadex.moph.exception.AppException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Each constructor passes its arguments straight to the matching androidx ViewModel constructor,
 * which closes the given closeables when the ViewModel is cleared.
 */
abstract class BaseViewModel : ViewModel {
    constructor(vararg closeables: AutoCloseable) : super(*closeables)
    constructor(viewModelScope: CoroutineScope) : super(viewModelScope)
    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) : super(viewModelScope, *closeables)

    /**
     * Storing a job under a key that is already present overwrites the entry; the earlier job
     * keeps running and can no longer be reached through cancel. Entries are never removed, even
     * after their jobs finish.
     */
    protected val jobsMap = mutableMapOf<Any, Job>()

    protected inline fun <reified T, Params> execute(
        useCase: SuspendableUseCase<T, Params>,
        params: Params,
        crossinline onLoading: suspend () -> Unit = {},
        crossinline onSuccess: suspend (result: T) -> Unit = {},
        crossinline onError: suspend (error: Throwable) -> Unit = {}
    ): Job {

        // onLoading runs before the use case, inside the new coroutine. runCatching catches every
        // Throwable from execute, including a CancellationException, so onError also receives
        // cancellation.
        return viewModelScope.launch {
            onLoading()
            runCatching { useCase.execute(params) }
                .onSuccess { onSuccess(it) }
                .onFailure { onError(it) }
        }
    }

    protected inline fun <reified T, Params> execute(
        key: Any,
        useCase: SuspendableUseCase<T, Params>,
        params: Params,
        crossinline onLoading: suspend () -> Unit = {},
        crossinline onSuccess: suspend (result: T) -> Unit = {},
        crossinline onError: suspend (error: Throwable) -> Unit = {}
    ): Job {

        // The lambdas wrap the crossinline callbacks so they can be passed on to the unkeyed
        // overload, which does the actual launch.
        jobsMap[key] = execute(
            useCase = useCase,
            params = params,
            onLoading = { onLoading() },
            onSuccess = { onSuccess(it) },
            onError = { onError(it) }
        )
        // The entry was stored on the previous line, so this lookup returns the job just launched.
        return jobsMap[key]!!
    }

    protected inline fun <reified T, Params> executeResource(
            useCase: SuspendableUseCase<T, Params>,
            params: Params,
            liveData: MutableLiveData<Resource<T>>,
            checkInvalidSession: Boolean = true,
            noinline retryAction: (() -> Unit)? = null
    ): Job {
        // Sets Loading first, then either Success with the result or an Error built by
        // handleAppFailure. Assigning liveData.value needs the main thread, which viewModelScope's
        // default dispatcher provides.
        return execute(
            useCase = useCase,
            params = params,
            onLoading = { liveData.value = Resource.Loading() },
            onSuccess = { liveData.value = Resource.Success(it) },
            onError = { handleAppFailure(liveData, it, checkInvalidSession, retryAction) }
        )
    }

    protected inline fun <reified T, Params> executeResource(
            key: Any,
            useCase: SuspendableUseCase<T, Params>,
            params: Params,
            liveData: MutableLiveData<Resource<T>>,
            checkInvalidSession: Boolean = true,
            noinline retryAction: (() -> Unit)? = null
    ): Job {
        // Launches through the unkeyed overload, then records the job under key.
        jobsMap[key] = executeResource(
            useCase = useCase,
            params = params,
            liveData = liveData,
            checkInvalidSession = checkInvalidSession,
            retryAction = retryAction
        )
        return jobsMap[key]!!
    }

    protected inline fun <reified T, Params> executeFlowResource(
            useCase: SuspendableFlowUseCase<T, Params>,
            params: Params,
            liveData: MutableLiveData<Resource<T>>,
            checkInvalidSession: Boolean = true,
            noinline retryAction: (() -> Unit)? = null
    ): Job {
        // Loading is set once before collection starts, and each emitted item becomes a new
        // Success, so liveData can receive several Success values in a row.
        return executeFlow(
            useCase = useCase,
            params = params,
            onLoading = { liveData.value = Resource.Loading() },
            onSuccess = { liveData.value = Resource.Success(it) },
            onError = { handleAppFailure(liveData, it, checkInvalidSession, retryAction) }
        )
    }

    protected inline fun <reified T, Params> executeFlowResource(
            key: Any,
            useCase: SuspendableFlowUseCase<T, Params>,
            params: Params,
            liveData: MutableLiveData<Resource<T>>,
            checkInvalidSession: Boolean = true,
            noinline retryAction: (() -> Unit)? = null
    ): Job {
        jobsMap[key] = executeFlowResource(
            useCase = useCase,
            params = params,
            liveData = liveData,
            checkInvalidSession = checkInvalidSession,
            retryAction = retryAction
        )
        return jobsMap[key]!!
    }

    protected inline fun <reified T, Params> executeFlow(
            useCase: SuspendableFlowUseCase<T, Params>,
            params: Params,
            crossinline onLoading: suspend () -> Unit = {},
            noinline onSuccess: suspend (result: T) -> Unit = {},
            crossinline onError: suspend (error: Throwable) -> Unit = {}
    ): Job {
        // Flow.catch handles only exceptions from upstream of it; an exception thrown inside
        // onSuccess during collect is not passed to onError. After catch runs, the flow completes
        // without further emissions.
        return viewModelScope.launch {
            onLoading()
            useCase.execute(params)
                .catch { onError(it) }
                .collect { onSuccess(it) }
        }
    }

    /**
     * Adds user custom [job] to map and returns it to it can become cancellable
     */
    protected fun addJob(jobKey: Any, block: suspend CoroutineScope.() -> Unit): Job {
        // Starts block at once on viewModelScope, then registers the job so cancel(jobKey) can
        // stop it.
        val freshJob = viewModelScope.launch(block = block)
        jobsMap[jobKey] = freshJob
        return freshJob
    }

    /**
     * Cancel specific job. Does nothing if [jobKey] was not found
     * @param jobKey key of specific job
     */
    protected fun cancel(jobKey: Any) {
        // Cancelling leaves the entry in jobsMap, so a later cancel with the same key does nothing
        // more.
        jobsMap[jobKey]?.cancel()
    }

    /**
     * Runs the [block] inside a [coroutineScope] and wraps its outcome in a [Result].
     */
    protected suspend inline fun <T> runCancellableCoroutine(crossinline block: suspend CoroutineScope.() -> T): Result<T> {
        // coroutineScope waits for every child started in block, and a failing child fails the
        // whole scope, so that failure ends up in the Result.
        return runCatching { coroutineScope { block() } }
    }

    protected fun <T> Result<T>.successOrCancel(): T {
        return try {
            getOrThrow()
        } catch (e: Exception) {
            // Any Exception is replaced by a fresh CancellationException without a cause, so the
            // calling coroutine ends as cancelled and the original error is dropped. Throwables
            // that are not Exceptions are rethrown unchanged by getOrThrow.
            throw CancellationException()
        }
    }

    /**
     * Returns the receiver unchanged for chaining. With checkInvalidSession false, action runs for
     * every failure; with it true, an invalid-token code calls invalidateSessionAndRestart and
     * action is skipped.
     */
    protected inline fun <T> Result<T>.onAppFailure(checkInvalidSession: Boolean = true, action: (AppException) -> Unit): Result<T> {
        val throwable = exceptionOrNull()
        return if (throwable != null) {
            val exception = AppInjections.appExceptionFactory.make(throwable)
            if (checkInvalidSession) {
                val appSessionNavigator = AppInjections.appSessionNavigator
                if (exception.code in AppException.Code.invalidTokenCases) {
                    appSessionNavigator.invalidateSessionAndRestart(exception)
                } else {
                    action(exception)
                }
            } else {
                action(exception)
            }
            this
        } else {
            this
        }
    }

    /**
     * Uses the same branching as onAppFailure. Outside the invalid-token case, it publishes a
     * Resource.Error carrying the user message, the code, retryAction and the AppException as
     * sourceException.
     */
    protected fun <T> handleAppFailure(
            liveData: MutableLiveData<Resource<T>>,
            throwable: Throwable,
            checkInvalidSession: Boolean = true,
            retryAction: (() -> Unit)? = null
    ) {
        val exception = AppInjections.appExceptionFactory.make(throwable)
        if (checkInvalidSession) {
            val appSessionNavigator = AppInjections.appSessionNavigator
            if (exception.code in AppException.Code.invalidTokenCases) {
                appSessionNavigator.invalidateSessionAndRestart(exception)
            } else {
                val error = Resource.Error(exception.userMessage, exception.code, retryAction)
                error.sourceException = exception
                liveData.value = error
            }
        } else {
            val error = Resource.Error(exception.userMessage, exception.code, retryAction)
            error.sourceException = exception
            liveData.value = error
        }
    }

    /**
     * Delegates to the Lifecycle overload using this owner's lifecycle.
     */
    protected fun LifecycleOwner.onDestroyCancelJob(jobProvider: () -> Job) {
        lifecycle.onDestroyCancelJob(jobProvider)
    }

    protected fun Lifecycle.onDestroyCancelJob(jobProvider: () -> Job) {
        // jobProvider is called immediately, so the job is created now, whatever the lifecycle
        // state; only its cancellation waits for onDestroy.
        val job = jobProvider()
        val lifecycle = this
        // Cancels the job once the lifecycle is destroyed
        addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                job.cancel()
                // The lifecycle is captured in a local because inside the observer object, this
                // refers to the observer itself. The observer removes itself after a single
                // cancellation.
                lifecycle.removeObserver(this)
            }
        })
    }
}

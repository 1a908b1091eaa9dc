package com.ixvadex.moph.app.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * performAction always runs on coroutineDispatcher, IO by default. The caller then resumes in its
 * own context, so calling from the main thread is fine.
 */
abstract class SuspendableUseCase<out T, in Params>(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * this block is going to switch to coroutineDispatcher thread
     *
     * then run [performAction] in background
     */
    suspend fun execute(params: Params) = withContext(coroutineDispatcher) { performAction(params) }

    /**
     * just invokes [execute]
     */
    suspend operator fun invoke(params: Params) = execute(params)

    /**
     * write your business logic there
     */
    protected abstract suspend fun performAction(params: Params): T
}

package com.ixvadex.moph.app.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use Case (or Interactor), responsible for run logic in background.
 *
 * @param T the return type it can be anything
 * @param Params the params type you want to pass
 */
abstract class SuspendableFlowUseCase<out T, in Params>(private val coroutineDispatcher: CoroutineDispatcher? = Dispatchers.IO) {

    /**
     * Operators upstream of flowOn run on coroutineDispatcher. A null dispatcher leaves them in
     * the collector's context, and collection always stays there.
     */
    protected abstract fun obtain(params: Params): Flow<T>

    operator fun invoke(params: Params) = execute(params)

    /**
     * Executes the current use case.
     */
    fun execute(params: Params) = obtain(params).let { flow ->
        coroutineDispatcher?.let { flow.flowOn(it) } ?: flow
    }
}

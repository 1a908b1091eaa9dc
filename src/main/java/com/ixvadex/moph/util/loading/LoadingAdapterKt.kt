/*
 * Wraps a content adapter in a ConcatAdapter with loading rows before it, after it, or both, and
 * later finds those rows again to change their state. The lookups rely on the order addLoading
 * builds: header loaders first, then the content adapter, then footer loaders. State updates are
 * posted to the RecyclerView's queue, so they run on the UI thread after the current work rather
 * than at once.
 */
@file:JvmName("LoadingAdapterKt")

package com.ixvadex.moph.util.loading

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import com.ixvadex.moph.util.loading.LoadingAdapter.State
import com.ixvadex.moph.util.loading.LoadingAdapterPosition.FOOTER
import com.ixvadex.moph.util.loading.LoadingAdapterPosition.HEADER

/**
 * The order of positions does not matter. Each HEADER adds one loader in front and each FOOTER
 * adds one behind, so (FOOTER, HEADER, FOOTER) gives loader, content, loader, loader. Calling with
 * no arguments adds a single footer.
 */
fun Adapter<*>.addLoading(vararg positions: LoadingAdapterPosition = arrayOf(FOOTER)): ConcatAdapter {
    val headers = positions.filter { it == HEADER }
    val footers = positions.filter { it == FOOTER }
    val adapters = mutableListOf<Adapter<*>>().apply {
        headers.forEach { _ -> add(LoadingAdapter()) }
        add(this@addLoading)
        footers.forEach { _ -> add(LoadingAdapter()) }
    }
    return ConcatAdapter(adapters)
}

/**
 * Returns header and footer loaders together, in list order. A plain adapter has none.
 */
fun Adapter<*>.getLoadingAdapters(): List<LoadingAdapter> = if (this is ConcatAdapter) {
    adapters.filterIsInstance<LoadingAdapter>()
} else {
    listOf()
}

// Returns the first wrapped adapter that is not a loading adapter, or this adapter itself
inline fun <reified T : Adapter<*>> Adapter<*>.getContentAdapter(): T = if (this is ConcatAdapter) {
    adapters.firstOrNull { it !is LoadingAdapter }
} else {
    this
} as T

// Leading loading adapters placed before the content
fun Adapter<*>.getLoadingAdapterHeaders(): List<LoadingAdapter> = if (this is ConcatAdapter) {
    // Stops at the first adapter that is not a loader, so footers are never counted here.
    adapters.takeWhile { it is LoadingAdapter }.map { it as LoadingAdapter }
} else {
    listOf()
}

// Trailing loading adapters placed after the content
fun Adapter<*>.getLoadingAdapterFooters(): List<LoadingAdapter> = if (this is ConcatAdapter) {
    // Walks back from the end and stops at the content adapter.
    adapters.takeLastWhile { it is LoadingAdapter }.map { it as LoadingAdapter }
} else {
    listOf()
}

fun Adapter<*>.addLoadingHeader() = addLoading(HEADER)

fun Adapter<*>.addLoadingFooter() = addLoading(FOOTER)

fun Adapter<*>.addLoadingHeaderAndFooter() = addLoading(HEADER, FOOTER)

/**
 * With both a header and a footer present, this picks the header because it comes first.
 */
fun Adapter<*>.getLoadingAdapter(): LoadingAdapter? = getLoadingAdapters().firstOrNull()

fun Adapter<*>.getLoadingAdapterHeader(): LoadingAdapter? = getLoadingAdapterHeaders().firstOrNull()

fun Adapter<*>.getLoadingAdapterFooter(): LoadingAdapter? = getLoadingAdapterFooters().firstOrNull()

fun RecyclerView.updateLoadingState(state: State) {
    post {
        // Does nothing when there is no adapter or it holds no loaders.
        adapter?.getLoadingAdapter()?.state = state
    }
}

fun RecyclerView.updateHeaderLoadingState(state: State) {
    post {
        adapter?.getLoadingAdapterHeader()?.state = state
    }
}

fun RecyclerView.updateFooterLoadingState(state: State) {
    post {
        adapter?.getLoadingAdapterFooter()?.state = state
    }
}

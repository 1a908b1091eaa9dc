/*
 * Entry point that runs setup on a Builder for size items and builds the adapter.
 */
package com.ixvadex.moph.util.adapter

fun advancedAdapter(
    size: Int,
    setup: AdvancedAdapter.Builder.() -> Unit
): AdvancedAdapter {
    return AdvancedAdapter.Builder(size).apply(setup).build()
}

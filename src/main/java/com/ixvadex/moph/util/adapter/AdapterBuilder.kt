/*
 * Builds adapters through AdapterBuilder receivers; the list overload sets the starting items
 * before setup runs, then builds.
 */
package com.ixvadex.moph.util.adapter

fun <T> adapter(setup: AdapterBuilder<T>.() -> Unit) =
    AdapterBuilder<T>().apply(setup).build()

fun <T> adapter(items: List<T>, setup: AdapterBuilder<T>.() -> Unit) =
    AdapterBuilder<T>()
        .apply { setStartingItems(items) }
        .apply(setup)
        .build()

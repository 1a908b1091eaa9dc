package com.ixvadex.moph.data

/**
 * A LiveData whose value reaches each observer once; the name the view models use for
 * [SingleLiveEventV2].
 */
typealias SingleLiveEvent<T> = SingleLiveEventV2<T>

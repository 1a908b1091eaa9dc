/*
 * Each entry point creates a RequestLocationService, which starts tracking at once, and runs the
 * block on it. The instance is not returned, so the block is the only place to set callbacks, call
 * restartRequest to apply setters, or keep a reference for stopping later.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_location_service

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Context.requestLocationService(block: RequestLocationService.() -> Unit) {
    val requestLocationService = RequestLocationService(this)
    requestLocationService.block()
}

fun AppCompatActivity.requestLocationService(block: RequestLocationService.() -> Unit) {
    val requestLocationService = RequestLocationService(this)
    requestLocationService.block()
}

fun Fragment.requestLocationService(block: RequestLocationService.() -> Unit) {
    // requireContext throws if the fragment is not attached.
    val requestLocationService = RequestLocationService(requireContext())
    requestLocationService.block()
}

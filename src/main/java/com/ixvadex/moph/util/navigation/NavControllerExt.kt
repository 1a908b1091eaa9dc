/*
 * Small NavController helpers: goBack pops the back stack and finishes the activity when nothing
 * could be popped, and runIfFrom runs the block only while the current destination has the given
 * id.
 */
package com.ixvadex.moph.util.navigation

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController

fun NavController.goBack(activity: Activity?): Boolean {
    if (!popBackStack()) {
        activity?.finish()
    }
    // Always reports the back event as handled, whether it popped or finished.
    return true
}

fun NavController.runIfFrom(@IdRes destinationId: Int, block: NavController.() -> Unit) {
    if (currentDestination?.id == destinationId) {
        block(this)
    }
}

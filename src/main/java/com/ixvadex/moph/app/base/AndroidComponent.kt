/*
 * Defines one interface through which callers reach an Android host's context, resources,
 * activity, lifecycle, result registry and activity launching, without depending on the concrete
 * host type.
 */
package com.ixvadex.moph.app.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface AndroidComponent {
    val androidContext: Context
    val androidResources: Resources
    val androidActivity: FragmentActivity
    /**
     * Nullable, so callers must handle a host that has no fragment.
     */
    val androidFragment: Fragment?
    val androidLifecycleOwner: LifecycleOwner
    val androidResultRegistry: ActivityResultRegistry?
    fun startActivity(intent: Intent)
    fun startActivity(intent: Intent, options: Bundle?)
}

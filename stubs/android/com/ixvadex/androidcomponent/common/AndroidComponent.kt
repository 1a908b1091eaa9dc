// Stand-in for the maker's androidcomponent module (not published): a screen's context and
// lifecycle, whether an activity or a fragment hosts it.
package com.ixvadex.androidcomponent.common

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

class AndroidComponent(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
)

fun FragmentActivity.toAndroidComponent(): AndroidComponent = AndroidComponent(this, this)

fun Fragment.toAndroidComponent(): AndroidComponent = AndroidComponent(requireContext(), viewLifecycleOwner)

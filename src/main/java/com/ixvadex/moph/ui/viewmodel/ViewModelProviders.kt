package com.ixvadex.moph.ui.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The activity's view model of type [VM], made by the activity's default factory (Hilt's for
 * entry points).
 */
inline fun <reified VM : ViewModel> ComponentActivity.provideViewModel(): Lazy<VM> = viewModels()

/**
 * The fragment's view model of type [VM], made by the fragment's default factory (Hilt's for
 * entry points).
 */
inline fun <reified VM : ViewModel> Fragment.provideViewModel(): Lazy<VM> = viewModels()

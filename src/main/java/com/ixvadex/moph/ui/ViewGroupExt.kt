package com.ixvadex.moph.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Inflates a view binding with this group as the parent of its layout params, without attaching
 * it (as a RecyclerView adapter needs).
 */
fun <VB : ViewBinding> ViewGroup.inflate(inflater: (LayoutInflater, ViewGroup, Boolean) -> VB): VB =
    inflater(LayoutInflater.from(context), this, false)

/*
 * Base adapter whose item count is the size of its public mutable adapterItems list, leaving
 * holder creation and binding to subclasses.
 */
package com.ixvadex.moph.util.adapter

import androidx.recyclerview.widget.RecyclerView

// TODO: It doesn't notify
abstract class FlexibleAdapter<T>(val adapterItems: MutableList<T> = mutableListOf()) :
    RecyclerView.Adapter<AdapterHolder>(){

    override fun getItemCount(): Int = adapterItems.size
}

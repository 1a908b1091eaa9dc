/*
 * Open base view holder that adapters in this package can subclass around a single view.
 */
package com.ixvadex.moph.util.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class AdapterHolder(view: View) : RecyclerView.ViewHolder(view)

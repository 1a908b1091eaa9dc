/*
 * A popup whose content is a RecyclerView of text entries. The row at selectedIndex is checked,
 * and a tapped row's position goes to the click listener. Changing the entries or the selection
 * redraws every row. The show method places the list under an anchor, lined up with a container's
 * start and as wide as it.
 */
package com.ixvadex.moph.features.to_be_deleted.settings.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.ixvadex.moph.databinding.SettingsMenuItemBinding
import com.ixvadex.moph.databinding.SettingsMenuListBinding
import com.ixvadex.moph.ui.inflate

/**
 * A drop-down list of choices with the selected one checked, shown under an anchor and as wide as
 * its container.
 */
class SettingsMenuPopupWindow(context: Context) : PopupWindow(context) {

    private val binding = SettingsMenuListBinding.inflate(LayoutInflater.from(context))
    /**
     * -1 matches no position, so no row starts checked.
     */
    private var selectedIndex = -1
    /**
     * Until a listener is set, clicks do nothing.
     */
    private var onItemClick: (position: Int) -> Unit = {}

    var entries: List<CharSequence> = emptyList()
        set(value) {
            field = value
            // The whole list may have changed, so every row is redrawn.
            binding.root.adapter?.notifyDataSetChanged()
        }

    init {
        contentView = binding.root
        // Focus lets the popup take key events such as back. Together with isOutsideTouchable, a
        // tap outside the popup closes it.
        isFocusable = true
        isOutsideTouchable = true
        binding.root.adapter = EntriesAdapter()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        binding.root.adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * Shows the list below [anchor], lined up with [container]'s start and as wide as it, moved
     * down by [extraMargin] pixels.
     */
    fun show(anchor: View, container: View, extraMargin: Int) {
        // For example, a container at x=16 and an anchor at x=100 give an x offset of -84, moving
        // the popup's left edge from the anchor's to the container's.
        val anchorLocation = IntArray(2).also { anchor.getLocationInWindow(it) }
        val containerLocation = IntArray(2).also { container.getLocationInWindow(it) }
        width = container.width
        // The height follows the list's content.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        showAsDropDown(anchor, containerLocation[0] - anchorLocation[0], extraMargin)
    }

    private inner class EntriesAdapter : RecyclerView.Adapter<EntriesAdapter.EntryHolder>() {

        inner class EntryHolder(val viewBinding: SettingsMenuItemBinding) :
            RecyclerView.ViewHolder(viewBinding.root)

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EntryHolder(parent.inflate(SettingsMenuItemBinding::inflate))

        override fun onBindViewHolder(holder: EntryHolder, position: Int) {
            holder.viewBinding.text1.text = entries[position]
            // Only the row at selectedIndex is checked.
            holder.viewBinding.text1.isChecked = position == selectedIndex
            holder.viewBinding.root.setOnClickListener {
                // The position is read at click time rather than at bind time, since rows can
                // move. A row with no adapter position is ignored.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onItemClick)
            }
        }
    }
}

/*
 * Shows a list of items in a Material bottom sheet dialog, with an optional title and an optional
 * search field that narrows the list as the user types. The caller sets title, isSearchable and
 * adapter before calling show, which reads title and isSearchable once while building the sheet.
 * Each keystroke calls the adapter's filter, which rebuilds currentItems from the unchanged
 * originalItems and refreshes the RecyclerView. Two factory adapters in the companion object cover
 * a text list with optional images and a colored text menu, and both resolve clicks through
 * currentItems.
 */
package com.ixvadex.moph.ui.picker

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvadex.moph.R
import com.ixvadex.moph.databinding.ListItemWithImageBinding
import com.ixvadex.moph.databinding.ListMenuItemBinding
import com.ixvadex.moph.databinding.PickerBottomSheetBinding
import com.ixvadex.moph.ui.spinner.ImageProvider

class BottomSheetPicker(private val context: Context) {

    /**
     * Shown above the list; null hides the title view entirely, while an empty string keeps it
     * visible but blank.
     */
    var title: CharSequence? = null
    var adapter: Adapter<*, *>? = null
    /**
     * When false the search field is hidden, so the list cannot be narrowed from the sheet.
     */
    var isSearchable = true

    /**
     * Holds the most recently created dialog so dismiss can close it; before the first show it is
     * null and dismiss does nothing.
     */
    private var dialog: BottomSheetDialog? = null

    @Suppress("UNCHECKED_CAST")
    fun show() {
        // Inflated against a detached FrameLayout so the root receives layout params from its XML
        // without being attached; the dialog becomes its real parent in setContentView.
        val binding: PickerBottomSheetBinding = PickerBottomSheetBinding.inflate(
                LayoutInflater.from(context), FrameLayout(context), false)

        binding.titleText.text = title
        binding.titleText.visibility = if (title == null) View.GONE else View.VISIBLE

        binding.searchInput.visibility = if (isSearchable) View.VISIBLE else View.GONE
        binding.searchInput.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // A null text is passed as an empty term, which every item's text
                        // contains, so the full list comes back.
                        adapter?.filter(s ?: "")
                    }
                }
        )

        binding.listContainer.adapter = adapter

        dialog = BottomSheetDialog(context)
        dialog?.setContentView(binding.root)
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Keeps the full item list apart from the visible one, so each filter starts over from all
     * items instead of narrowing an already filtered list.
     */
    abstract class Adapter<VB : ViewBinding, T>(items: List<T>)
        : RecyclerView.Adapter<Adapter.Holder<VB>>() {

        /**
         * Exposes the typed view binding so subclasses reach their views directly.
         */
        class Holder<VB : ViewBinding>(val viewBinding: VB)
            : RecyclerView.ViewHolder(viewBinding.root)

        protected val originalItems = items
        /**
         * Starts as a copy of all items and is replaced by a new list on every filter call.
         */
        protected var currentItems: List<T> = items.toMutableList()

        override fun getItemCount(): Int {
            return currentItems.size
        }

        // Items without a text representation always match.
        open fun filterPredicate(item: T, filterTerm: CharSequence): Boolean {
            return item?.toString()?.contains(filterTerm, true) != false
        }

        /**
         * Matches a case-insensitive substring: with items Apple and Banana, the term an keeps
         * only Banana, and an empty term keeps both. notifyDataSetChanged is used because any
         * number of rows may change at once.
         */
        fun filter(term: CharSequence) {
            currentItems = originalItems
                    .filter { filterPredicate(it, term) }
            notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * textProvider drives both the displayed text and search matching, so the search checks
         * exactly what the user sees.
         */
        fun <T> genericAdapter(
                items: List<T>,
                textProvider: (T) -> CharSequence? = { it?.toString() },
                onItemClick: (T) -> Unit
        ): Adapter<ListItemWithImageBinding, T> {

            return object : Adapter<ListItemWithImageBinding, T>(items) {

                override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                ): Holder<ListItemWithImageBinding> {

                    val binding: ListItemWithImageBinding = ListItemWithImageBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )

                    // The listener is set once per holder and reads the position at click time,
                    // because a recycled holder shows different items; clicks while the holder has
                    // no current position are dropped.
                    return Holder(binding).apply {
                        this@apply.itemView.setOnClickListener {
                            val pos = this@apply.absoluteAdapterPosition
                            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                            onItemClick(currentItems[pos])
                        }
                    }
                }

                override fun onBindViewHolder(
                        holder: Holder<ListItemWithImageBinding>,
                        position: Int
                ) {
                    val item: T = currentItems[position]
                    holder.viewBinding.apply {
                        text1.setText(textProvider(item))

                        // Items that are not ImageProvider, or return no image, hide the image
                        // view; the drawable is still set to null so a recycled holder does not
                        // keep the previous item's image.
                        val image = if (item is ImageProvider) item.getImage(root.context) else null
                        this.image.visibility = if (image == null) View.GONE else View.VISIBLE
                        this.image.setImageDrawable(image)
                    }
                }

                /**
                 * Uses the same text as the display instead of toString, so a custom textProvider
                 * also changes what the search matches.
                 */
                override fun filterPredicate(item: T, filterTerm: CharSequence): Boolean {
                    return textProvider(item)?.contains(filterTerm, true) != false
                }
            }
        }

        /**
         * Clicks report the row's position in the currently shown list together with its text.
         */
        fun menuAdapter(
                items: List<CharSequence>,
                textColorProvider: ((Int, CharSequence?) -> Int?)? = null,
                onItemClick: (Int, CharSequence) -> Unit
        ): Adapter<ListMenuItemBinding, CharSequence> {
            return object : Adapter<ListMenuItemBinding, CharSequence>(items) {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ListMenuItemBinding> {
                    val binding: ListMenuItemBinding =
                            ListMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return Holder(binding).apply {
                        // The listener sits on text1 rather than on itemView, so only taps on the
                        // text view register.
                        binding.text1.setOnClickListener {
                            val pos = absoluteAdapterPosition
                            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                            onItemClick(pos, currentItems[pos])
                        }
                    }
                }

                override fun onBindViewHolder(holder: Holder<ListMenuItemBinding>, position: Int) {
                    val item = currentItems[position]
                    holder.viewBinding.apply {
                        // A missing provider, or one returning null for this row, falls back to
                        // colorPrimary.
                        val color = textColorProvider?.invoke(position, item) ?: root.context.getColor(R.color.colorPrimary)
                        text1.setTextColor(color)
                        text1.text = item
                    }
                }
            }
        }
    }
}

package com.ixvadex.moph.ak_lib.advanced_recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * A RecyclerView (or ViewPager2) adapter over [data], one row per item, each row inflated with
 * [inflate] and filled by the block given to [onBindItem]. With [setupSearchContainer] the rows
 * shown are the items that match the search field's text.
 */
class AdvancedRecycler<VB : ViewBinding, D>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val data: MutableList<D>,
) : RecyclerView.Adapter<AdvancedRecycler.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private var onBind: (Holder<VB>.(binding: VB, item: D, position: Int) -> Unit)? = null
    private var searchContainer: SearchContainer<D>? = null
    private var shownItems: List<D> = data

    /**
     * The items shown, in order: all of them, or those matching the search.
     */
    val items: List<D> get() = shownItems

    fun onBindItem(block: Holder<VB>.(binding: VB, item: D, position: Int) -> Unit) {
        onBind = block
    }

    fun addItems(items: List<D>) {
        data.addAll(items)
        refresh()
    }

    fun clearItems() {
        data.clear()
        refresh()
    }

    /**
     * Filters the rows by the text of [searchTextLayout]; [block] sets how an item matches.
     */
    fun setupSearchContainer(searchTextLayout: TextInputLayout, block: SearchContainer<D>.() -> Unit) {
        searchContainer = SearchContainer<D>(searchTextLayout).apply {
            block()
            setupEditorAction()
            setupOnTextChanged { query ->
                currentQuery = query
                refresh()
            }
            val text = searchTextLayout.editText?.text
            currentQuery = if (text.isNullOrEmpty()) null else text.toString()
        }
        refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        shownItems = searchContainer?.returnFilteredItems(data) ?: data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = shownItems.size

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        onBind?.invoke(holder, holder.binding, shownItems[position], position)
    }
}

/**
 * Builds an [AdvancedRecycler] and sets it up with [setup].
 */
fun <VB : ViewBinding, D> advancedRecycler(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    data: MutableList<D>,
    setup: AdvancedRecycler<VB, D>.() -> Unit,
): AdvancedRecycler<VB, D> = AdvancedRecycler(inflate, data).apply(setup)

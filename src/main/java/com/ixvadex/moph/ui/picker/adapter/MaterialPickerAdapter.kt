/*
 * A list adapter that draws each item into a text view of the given layout and narrows the shown
 * list through its own Filter. It keeps two lists: mObjects is copied once from the constructor
 * list and is the source every filter pass reads, while objects is what getCount, getItem and
 * getView show, and publishResults replaces it. Matching is done by the replaceable onFilter
 * predicate, and a null or empty query brings back every item. MaterialPickerItem entries show
 * their popup string, and other entries show their text form, or an empty string for null.
 */
package com.ixvadex.moph.ui.picker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.ixvadex.moph.ui.picker.MaterialPickerItem
import java.util.Locale

open class MaterialPickerAdapter<T>(private val resource: Int, private val textViewResourceId: Int = 0, private var objects: List<T> = mutableListOf()) : BaseAdapter(), Filterable {

    // Matches when the whole text or any of its words starts with the typed input (case-insensitive)
    var onFilter: (CharSequence, T) -> Boolean = { constraint, data ->
        val text = constraint.toString().lowercase(Locale.getDefault())
        val convertedText = (if (data is MaterialPickerItem) data.toPopupString() else filter.convertResultToString(data)).toString().lowercase(Locale.getDefault())
        convertedText.startsWith(text) || convertedText.split(" ").any { it.startsWith(text) }
    }

    private val customFilter by lazy { CustomFilter() }
    /**
     * Taken once at construction, so narrowing objects never loses items that a later, broader
     * query needs again.
     */
    private val mObjects: MutableList<T> = objects.toMutableList()

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItem(position: Int): Any? {
        return objects[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(resource, parent, false)
        val item = getItem(position)
        // With no text view id, the inflated root itself must be a TextView, and if it is not, the
        // row is left without text.
        val textView = if (textViewResourceId == 0) view as? TextView else view.findViewById(textViewResourceId) as? TextView
        textView?.text = if (item is MaterialPickerItem) item.toPopupString() else "${item ?: ""}"
        return view
    }

    override fun getFilter(): Filter = customFilter

    private inner class CustomFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (constraint == null || constraint.isEmpty()) {
                filterResults.values = mObjects
                filterResults.count = mObjects.size
            } else {
                // For example, typing "ba" matches "Red Banana" through its second word, but it
                // does not match "Cabbage".
                val matchValues = mObjects.filter { onFilter(constraint, it) }
                filterResults.values = matchValues
                filterResults.count = matchValues.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // performFiltering always stores a List in values, so this cast holds for results that
            // come from this filter.
            objects = (results.values as List<T>).toMutableList()
            // No matches invalidates the data instead of only reporting a change, so the list view
            // treats the old rows as gone.
            if (results.count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
        }
    }
}

/*
 * Wires a TextInputLayout's text field into search and filtering for a list of items of type D.
 * Text edits go to the caller's onFilter callback, gated by shouldFilterLocally, and then to
 * doOnTextChange. The search key on the keyboard clears focus and hides the keyboard.
 * returnFilteredItems applies the current query to a list. The optional hooks are stored in
 * private fields and set through member extensions, and each setup method must be called once to
 * attach its listener.
 */
package com.ixvadex.moph.ak_lib.advanced_recycler

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputLayout

class SearchContainer<D>(private val searchTextLayout: TextInputLayout) {

    private var doOnEditorAction: ((Boolean) -> Unit)? = null

    private var doOnTextChange: ((String) -> Unit)? = null

    private var shouldFilterLocally: (() -> Boolean)? = null

    /**
     * By default an item matches when its toString contains the query, ignoring case.
     */
    private var onFilterOption: (String, D) -> Boolean = { query, data -> "$data".contains(query, true) }

    internal var currentQuery: String? = null

    fun setupEditorAction() {
        // The hook sees every action id, but only IME_ACTION_SEARCH is consumed (returns true).
        // Other actions return false and keep their default handling.
        searchTextLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            doOnEditorAction?.invoke(actionId == EditorInfo.IME_ACTION_SEARCH)
            val shouldAct = actionId == EditorInfo.IME_ACTION_SEARCH
            if (shouldAct) {
                searchTextLayout.clearFocus()
                searchTextLayout.editText?.apply {
                    hideKeyboardOnAction(this)
                }
            }
            return@setOnEditorActionListener shouldAct
        }
    }

    fun setupOnTextChanged(onFilter: (String?) -> Unit) {
        searchTextLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With no gate set, filtering always runs. An empty field is passed on as null,
                // not "".
                if (shouldFilterLocally == null || shouldFilterLocally?.invoke() == true) {
                    onFilter(if (s.isNullOrEmpty()) null else s.toString())
                }
                doOnTextChange?.invoke(s?.toString() ?: "")
            }

        })
    }

    private fun hideKeyboardOnAction(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A null query returns a copy of all items. Otherwise only the items matching onFilterOption
     * are kept, so with the default, query "ap" over ["Apple", "Banana"] gives ["Apple"].
     */
    fun returnFilteredItems(originalValues: List<D>):List<D> {
        return if (currentQuery == null) {
            originalValues.toMutableList()
        } else {
            val filteredList = mutableListOf<D>()
            originalValues.forEach {
                if (onFilterOption.invoke(currentQuery ?: "", it)) {
                    filteredList.add(it)
                }
            }
            filteredList
        }
    }

    /**
     * These are member extensions, so they can only be called where a SearchContainer is in scope
     * as receiver, such as inside apply. Passing null leaves the current filter unchanged.
     */
    fun SearchContainer<D>.onFilter(onFilter:((String, D) -> Boolean)? = null){
        onFilter?.let {
            onFilterOption = it
        }
    }

    fun SearchContainer<*>.doOnEditorAction(value: (Boolean) -> Unit) {
        doOnEditorAction = value
    }

    fun SearchContainer<*>.doOnTextChange(value: (String) -> Unit) {
        doOnTextChange = value
    }

    fun SearchContainer<*>.shouldFilterLocally(value: () -> Boolean) {
        shouldFilterLocally = value
    }
}

package com.ixvadex.moph.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object FragmentUtils {

    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view?.findFocus() ?: fragment.view ?: fragment.activity?.currentFocus ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

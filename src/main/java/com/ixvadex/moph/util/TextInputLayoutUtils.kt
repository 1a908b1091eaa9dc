/*
 * Reads and writes the text of a TextInputLayout's inner EditText; without an EditText, reads
 * return "" and writes are skipped.
 */
@file:JvmName("TextInputLayoutUtils")

package com.ixvadex.moph.util

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.getText(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.setText(text: CharSequence) {
    editText?.setText(text)
}

fun TextInputLayout.setText(@StringRes resId: Int) {
    editText?.setText(resId)
}

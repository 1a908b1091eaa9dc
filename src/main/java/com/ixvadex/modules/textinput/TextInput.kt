package com.ixvadex.modules.textinput

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A text field with a country-code box before it, an icon after it and an error line below.
 * The country-code box shows once something uses it.
 */
class TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val countryBox = EditText(context).apply { visibility = View.GONE }
    val countryEditText: EditText
        get() = countryBox.also { it.visibility = View.VISIBLE }
    val editText: EditText = EditText(context)
    val endIcon: ImageView = ImageView(context)
    private val errorView = TextView(context).apply {
        setTextColor(Color.rgb(0xB0, 0x00, 0x20))
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(countryBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(endIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        })
        addView(errorView)
    }

    val text: CharSequence?
        get() = editText.text

    fun setText(value: CharSequence?) {
        editText.setText(value)
    }

    var error: CharSequence?
        get() = errorView.text.takeIf { errorView.visibility == View.VISIBLE }
        set(value) {
            errorView.text = value
            errorView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * The field is then picked, not typed: it takes no focus, so a tap reaches [onClick].
     */
    fun onEditTextClick(onClick: () -> Unit) {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.setOnClickListener { onClick() }
    }
}

package com.ixvadex.moph.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.ixvadex.moph.databinding.BlocksPinViewBinding

/**
 * A 4-digit PIN entry (blocks_pin_view): the digits are typed into a hidden field and each one is
 * shown in its own box; a tap on the boxes focuses the field.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = BlocksPinViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The digits typed so far. */
    val pin: String
        get() = binding.pinViewEditText.text?.toString().orEmpty()

    init {
        val boxes = listOf(binding.pinDigit1, binding.pinDigit2, binding.pinDigit3, binding.pinDigit4)
        binding.pinViewEditText.doAfterTextChanged { text ->
            boxes.forEachIndexed { i, box -> box.text = text?.getOrNull(i)?.toString().orEmpty() }
        }
        boxes.forEach { box -> box.setOnClickListener { binding.pinViewEditText.requestFocus() } }
    }
}

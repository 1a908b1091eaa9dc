package com.ixvadex.moph.ui.alert

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.ixvadex.moph.databinding.DialogMaterialProgressSpinnerBinding

/**
 * A dialog showing a spinning progress indicator next to [message]; it cannot be cancelled by the
 * user, only dismissed by the code that showed it.
 */
class MaterialProgressDialog(context: Context, message: CharSequence) : AppCompatDialog(context) {

    private val binding = DialogMaterialProgressSpinnerBinding.inflate(LayoutInflater.from(context))

    init {
        binding.message.text = message
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}

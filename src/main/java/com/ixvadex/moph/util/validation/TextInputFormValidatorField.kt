/*
 * Validates the text of one TextInput's editText against the rules held by the base field.
 * validate attaches a watcher that re-checks on every change and also runs one check immediately.
 * stop removes the watcher. Each check emits Valid or Invalid, while onSuccess and onError clear
 * or set the TextInput's error. The view is held weakly, so every step does nothing once it is
 * gone.
 */
package com.ixvadex.moph.util.validation

import android.text.Editable
import android.text.TextWatcher
import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.modules.validator.FormState
import com.ixvadex.modules.validator.field.FormValidatorField
import java.lang.ref.WeakReference

open class TextInputFormValidatorField(textInput: TextInput)
    : FormValidatorField<CharSequence>() {

    /**
     * These are protected so subclasses share the same view and the watcher that stop removes.
     */
    protected val textInputRef = WeakReference(textInput)
    protected var textWatcher: TextWatcher? = null

    override fun validate(emit: (FormState) -> Unit) {
        textInputRef.get()?.let { textInput ->

            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validate(s, emit)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
            }.let {
                textInput.editText.addTextChangedListener(it)
                textWatcher = it
            }

            validate(textInput.editText.text, emit)
        }
    }

    private fun validate(value: CharSequence?, emit: (FormState) -> Unit) {
        // Null text is checked as an empty string. A non-null result is emitted as Invalid with
        // that message, and null is emitted as Valid.
        validateRulesUntilInvalid(value ?: "")?.let {
            emit(FormState.Invalid(it))
            return
        }
        emit(FormState.Valid)
    }

    override fun onSuccess() {
        textInputRef.get()?.error = null
    }

    override fun onError(errorMessage: CharSequence) {
        textInputRef.get()?.error = errorMessage
    }

    override fun stop() {
        val textInput = textInputRef.get()
        if (textInput != null) {
            textWatcher?.let {
                textInput.editText.removeTextChangedListener(it)
                textWatcher = null
            }
        }
    }

}

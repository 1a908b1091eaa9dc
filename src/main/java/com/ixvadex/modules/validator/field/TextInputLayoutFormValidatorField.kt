/*
 * Validates one TextInputLayout's text against the inherited rules, checking again on every text
 * change. Each check emits Valid or Invalid with the first failing rule's message. onError and
 * onSuccess set or clear the layout's error.
 */
package com.ixvadex.modules.validator.field

import android.text.TextWatcher

import androidx.core.widget.addTextChangedListener

import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.validator.FormState

import java.lang.ref.WeakReference

open class TextInputLayoutFormValidatorField(textInput: TextInputLayout) :
  FormValidatorField<CharSequence?>() {

  protected val textInputRef = WeakReference<TextInputLayout>(textInput)
  protected var textWatcher: TextWatcher? = null

  override fun validate(emit: (formState: FormState) -> Unit) {
    textInputRef.get()?.apply {
      // Inside the lambda, the two-argument call resolves to the private overload, so a text
      // change never adds another watcher.
      textWatcher = editText?.addTextChangedListener(onTextChanged = { text, _, _, _ ->
        validate(text, emit)
      })
      validate(editText?.text, emit)
    }
  }

  /**
   * Emits exactly one state per call: Invalid carrying the first rule message, otherwise Valid.
   */
  private fun validate(value: CharSequence?, emit: (formState: FormState) -> Unit) {
    validateRulesUntilInvalid(value)
        ?.let { emit(FormState.Invalid(it)) }
        ?: emit(FormState.Valid)
  }

  override fun onSuccess() {
    textInputRef.get()?.apply { error = null }
  }

  override fun onError(errorMessage: CharSequence) {
    textInputRef.get()?.apply { error = errorMessage }
  }

  override fun stop() {
    textInputRef.get()?.apply {
      textWatcher?.also {
        editText?.removeTextChangedListener(it)
        textWatcher = null
      }
    }
  }
}

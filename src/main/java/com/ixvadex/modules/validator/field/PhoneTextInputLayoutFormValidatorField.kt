/*
 * Validates a country code and a phone number, held in two TextInputLayouts, as one field.
 * validate attaches a text watcher to each input and runs an initial check. Every change first
 * applies the optional required check to the edited input, then checks the pair through
 * isPhoneValid. Each check shows or clears errors on the layouts and emits a FormState. stop
 * detaches the watchers, and Builder supplies the messages, type and format.
 */
package com.ixvadex.modules.validator.field

import android.text.TextWatcher

import androidx.core.widget.addTextChangedListener

import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.validator.FormState
import com.ixvadex.modules.validator.FormValidatorDSL
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.common.notEmpty
import com.ixvadex.modules.validator.rule.common.isPhoneValid

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.lang.ref.WeakReference

class PhoneTextInputLayoutFormValidatorField(
  countryCodeTextInputLayout: TextInputLayout,
  phoneTextInputLayout: TextInputLayout,
  private val phoneNumberHelper: PhoneNumberHelper
) : FormValidatorField<Pair<CharSequence, CharSequence>>() {
  /**
   * Layouts are held weakly, so once one is collected its get() is null and the related update,
   * read or watcher step is skipped.
   */
  private val ccTextInputRef = WeakReference<TextInputLayout>(countryCodeTextInputLayout)
  private val phoneTextInputRef = WeakReference<TextInputLayout>(phoneTextInputLayout)
  private var requiredMessage: CharSequence? = null
  /**
   * build() overwrites this with the message given to Builder.validation.
   */
  private var validationErrorMessage: CharSequence = ""
  private var type: Int = PhoneNumberHelper.DEFAULT_TYPE
  private var format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT
  private var countryCodeTextWatcher: TextWatcher? = null
  private var phoneTextWatcher: TextWatcher? = null

  override fun validate(emit: (formState: FormState) -> Unit) {
    ccTextInputRef.get()?.apply {
      // The returned watcher is stored so that stop can remove it later.
      countryCodeTextWatcher = editText?.addTextChangedListener(onTextChanged = { text, _, _, _ ->
        validateCountry(text, emit)
      })
      // Initial check on the current text. Country runs before phone, so the last state emitted by
      // this call comes from the phone side.
      validateCountry(this.editText?.text, emit)
    }
    phoneTextInputRef.get()?.apply {
      phoneTextWatcher = editText?.addTextChangedListener(onTextChanged = { text, _, _, _ ->
        validatePhone(text, emit)
      })
      validatePhone(editText?.text, emit)
    }
  }

  private fun validateCountry(value: CharSequence?, emit: (formState: FormState) -> Unit) {
    // With no required message, the empty check is skipped and the pair goes straight to
    // validateBoth.
    requiredMessage?.also {
      // Example: if a required message is set and the country is emptied, the country layout shows
      // that message and Invalid is emitted. validateBoth does not run in that case.
      notEmpty(value, it)?.apply {
        ccTextInputRef.setError(this)
        emit(FormState.Invalid(this))
      } ?: run {
        ccTextInputRef.setSuccess()
        // Both layouts are read again, so the pair check also sees the current text of the other
        // input.
        val ccNumber = ccTextInputRef.get()?.editText?.text
        val phoneNumber = phoneTextInputRef.get()?.editText?.text
        validateBoth(ccNumber, phoneNumber, emit)
      }
    } ?: run {
      val ccNumber = ccTextInputRef.get()?.editText?.text
      val phoneNumber = phoneTextInputRef.get()?.editText?.text
      validateBoth(ccNumber, phoneNumber, emit)
    }
  }

  private fun validatePhone(value: CharSequence?, emit: (formState: FormState) -> Unit) {
    requiredMessage?.also {
      notEmpty(value, it)?.apply {
        phoneTextInputRef.setError(this)
        emit(FormState.Invalid(this))
      } ?: run {
        phoneTextInputRef.setSuccess()
        val ccNumber = ccTextInputRef.get()?.editText?.text
        val phoneNumber = phoneTextInputRef.get()?.editText?.text
        validateBoth(ccNumber, phoneNumber, emit)
      }
    } ?: run {
      val ccNumber = ccTextInputRef.get()?.editText?.text
      val phoneNumber = phoneTextInputRef.get()?.editText?.text
      validateBoth(ccNumber, phoneNumber, emit)
    }
  }

  private fun validateBoth(
    countryCode: CharSequence?,
    phone: CharSequence?,
    emit: (formState: FormState) -> Unit
  ) {
    // A non-null result is the error message. Both outcomes target only the phone layout: an error
    // is shown there with Invalid, and null clears it and emits Valid.
    isPhoneValid(
        countryCode?.toString(),
        phone,
        phoneNumberHelper,
        validationErrorMessage,
        type,
        format
    )
      ?.also {
        phoneTextInputRef.setError(it)
        emit(FormState.Invalid(it))
      }
      ?: run {
        phoneTextInputRef.setSuccess()
        emit(FormState.Valid)
      }
  }

  private fun WeakReference<TextInputLayout>.setError(error: CharSequence) {
    get()?.apply { this.error = error }
  }

  private fun WeakReference<TextInputLayout>.setSuccess() {
    get()?.apply { this.error = null }
  }

  /**
   * Removes each stored watcher and clears its reference, so a second stop does nothing for that
   * input.
   */
  override fun stop() {
    ccTextInputRef.get()?.apply {
      countryCodeTextWatcher?.also {
        editText?.removeTextChangedListener(it)
        countryCodeTextWatcher = null
      }
    }
    phoneTextInputRef.get()?.apply {
      phoneTextWatcher?.also {
        editText?.removeTextChangedListener(it)
        phoneTextWatcher = null
      }
    }
  }

  /**
   * Does nothing, because errors are written to the layouts directly in the validation paths.
   */
  override fun onError(errorMessage: CharSequence) {
  }

  override fun onSuccess() {
  }

  @FormValidatorDSL
  class Builder(
    private val countryCodeTextInputLayout: TextInputLayout,
    private val phoneTextInputLayout: TextInputLayout,
    private val phoneNumberHelper: PhoneNumberHelper
  ) {
    private var requiredMessage: CharSequence? = null
    /**
     * validation must be called before build. Reading this unset lateinit property in build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var validationErrorMessage: CharSequence
    private var type: Int = PhoneNumberHelper.DEFAULT_TYPE
    private var format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT

    fun required(errorMessage: CharSequence) {
      requiredMessage = errorMessage
    }

    /**
     * type and format are passed unchanged to isPhoneValid on every pair check.
     */
    fun validation(
      errorMessage: CharSequence,
      type: Int = PhoneNumberHelper.DEFAULT_TYPE,
      format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT
    ) {
      validationErrorMessage = errorMessage
      this.type = type
      this.format = format
    }

    fun build(): PhoneTextInputLayoutFormValidatorField {
      return PhoneTextInputLayoutFormValidatorField(
          countryCodeTextInputLayout, phoneTextInputLayout, phoneNumberHelper
      ).also {
        it.requiredMessage = requiredMessage
        it.validationErrorMessage = validationErrorMessage
        it.type = type
        it.format = format
      }
    }
  }
}

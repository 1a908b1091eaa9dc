/*
 * Validates a phone entry split across a TextInput's country field and number field. validate
 * attaches a watcher to each field, and every edit to either field re-checks the current text of
 * both. The private check sets the error on the TextInput first and then emits the FormState. The
 * TextInput is held weakly, so nothing happens once it is gone. stop detaches both watchers, and
 * settings arrive through the nested Builder.
 */
package com.ixvadex.moph.util.validation

import android.text.Editable
import android.text.TextWatcher
import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.modules.validator.FormState
import com.ixvadex.modules.validator.FormValidatorDSL
import com.ixvadex.modules.validator.field.FormValidatorField
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.common.isPhoneValid
import com.ixvadex.modules.validator.rule.common.notEmpty
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.ref.WeakReference

class PhoneTextLayoutFormValidatorField(textInput: TextInput,
                                        private val phoneNumberHelper: PhoneNumberHelper)
    : FormValidatorField<Pair<CharSequence, CharSequence>>() {

    /**
     * Every use calls get() and skips the work if the view has already been collected.
     */
    private val textInputRef = WeakReference(textInput)
    /**
     * These are kept so that stop can remove the same listener instances that validate added.
     */
    private var countryTextWatcher: TextWatcher? = null
    private var phoneTextWatcher: TextWatcher? = null

    /**
     * When this is null, both emptiness checks are skipped. When it is set, the same message is
     * used for an empty country and an empty number.
     */
    private var requiredMessage: CharSequence? = null
    private var validationErrorMessage: CharSequence = ""
    private var type: Int = PhoneNumberHelper.DEFAULT_TYPE
    private var format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT

    /**
     * Left empty because the private validate shows errors itself through setError and setSuccess.
     */
    override fun onSuccess() {
    }

    override fun onError(errorMessage: CharSequence) {
    }

    override fun validate(emit: (FormState) -> Unit) {
        // If the TextInput is gone, no watchers are attached and no state is emitted.
        textInputRef.get()?.let { textInput ->

            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // s is the new country text, and the number is read fresh from editText so the
                    // pair is checked together.
                    validate(s, textInput.editText.text, emit)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
            }.let {
                textInput.countryEditText.addTextChangedListener(it)
                countryTextWatcher = it
            }
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This mirrors the country watcher: s is the new number, and the country is
                    // read from countryEditText.
                    validate(textInput.countryEditText.text, s, emit)

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
            }.let {
                textInput.editText.addTextChangedListener(it)
                phoneTextWatcher = it
            }


            // Runs one check immediately so the form has a state before any edit.
            validate(textInput.countryEditText.text, textInput.editText.text, emit)
        }

    }

    /**
     * Stops at the first failure, in this order: empty country, empty number, then isPhoneValid.
     * For example, with required set, a country of "" and a filled number, the required message is
     * shown and the number is never checked.
     */
    private fun validate(country: CharSequence?, phone: CharSequence?, emit: (FormState) -> Unit) {
        requiredMessage?.let {
            notEmpty(
                country,
                requiredMessage!!
            )?.let {
                setError(it)
                emit(FormState.Invalid(it))
                return
            }
        }

        requiredMessage?.let {
            notEmpty(
                phone,
                requiredMessage!!
            )?.let {
                setError(it)
                emit(FormState.Invalid(it))
                return
            }
        }

        // A non-null result is shown and emitted as Invalid, and a null result counts as valid.
        isPhoneValid(
            countryCode = country?.toString(),
            number = phone,
            phoneNumberHelper = phoneNumberHelper,
            errorMessage = validationErrorMessage,
            type = type,
            format = format
        )?.let {
            setError(it)
            emit(FormState.Invalid(it))
        } ?: run {
            setSuccess()
            emit(FormState.Valid)
        }
    }

    /**
     * If the TextInput has already been collected, the watcher references stay set and nothing is
     * removed.
     */
    override fun stop() {
        val textInput = textInputRef.get()
        if (textInput != null) {
            countryTextWatcher?.let {
                textInput.countryEditText.removeTextChangedListener(it)
                countryTextWatcher = null
            }
            phoneTextWatcher?.let {
                textInput.editText.removeTextChangedListener(it)
                phoneTextWatcher = null
            }
        }
    }

    private fun setSuccess() {
        textInputRef.get()?.let { textInput -> textInput.error = null }
    }

    private fun setError(errorMessage: CharSequence) {
        textInputRef.get()
            ?.let { textInput -> textInput.error = errorMessage }
    }


    @FormValidatorDSL
    class Builder(private val textInput: TextInput,
                  private val phoneNumberHelper: PhoneNumberHelper) {

        private var requiredMessage: CharSequence? = null
        /**
         * build reads this lateinit field, so validation must be called before build or an
         * UninitializedPropertyAccessException is thrown.
         */
        private lateinit var validationErrorMessage: CharSequence
        private var type: Int = PhoneNumberHelper.DEFAULT_TYPE
        private var format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT

        fun required(errorMessage: CharSequence) {
            requiredMessage = errorMessage
        }

        /**
         * A repeat call overwrites all three settings, and omitted arguments reset type and format
         * to the helper defaults.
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

        /**
         * Copies the current settings into a new field, so later changes to the builder do not
         * affect it.
         */
        fun build(): PhoneTextLayoutFormValidatorField =
            PhoneTextLayoutFormValidatorField(textInput, phoneNumberHelper).apply {
                requiredMessage = this@Builder.requiredMessage
                validationErrorMessage = this@Builder.validationErrorMessage
                type = this@Builder.type
                format = this@Builder.format
            }
    }


}

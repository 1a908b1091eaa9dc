/*
 * Validates a list of fields and folds their states into one form state. start stops the fields,
 * then asks each field to validate. Each state a field reports is stored on that field and sent to
 * its onError or onSuccess. It is then folded into formState, which goes to onStateChanged. Submit
 * callbacks fire only for states reported while start is still looping, and at most once per run.
 * When the lifecycle is destroyed, every field is stopped.
 */
package com.ixvadex.modules.validator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixvadex.modules.validator.field.FormValidatorField
import com.ixvadex.modules.validator.phone.PhoneNumberHelper

class FormValidator(
    val lifecycle: Lifecycle
) {
    /**
     * True only inside start's loop, and cleared early once a submit callback fires, so states
     * reported after start returns never trigger a submit callback.
     */
    private var pendingSubmit = false
    var fields: List<FormValidatorField<*>> = listOf()
    var onStateChanged: ((formState: FormState) -> Unit)? = null
    var onSubmitValid: (() -> Unit)? = null
    var onSubmitError: ((errorMessage: CharSequence) -> Unit)? = null
    var formState: FormState = FormState.NotValidated
        private set
    var phoneNumberHelper: PhoneNumberHelper? = null

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = stop()
        })
    }

    fun start() {
        stop()
        pendingSubmit = true
        fields.forEach { field ->
            field.validate { fieldState -> updateField(field, fieldState) }
        }
        pendingSubmit = false
    }

    fun stop() {
        fields.forEach { field -> field.stop() }
    }

    private fun updateField(field: FormValidatorField<*>, fieldState: FormState) {
        field.state = fieldState
        when (fieldState) {
            FormState.NotValidated -> Unit
            is FormState.Invalid -> field.onError(fieldState.errorMessage)
            FormState.Valid -> field.onSuccess()
        }
        updateFormState()
    }

    private fun updateFormState() {
        // The first field state that is not valid decides the form state.
        formState = fields.fold<FormValidatorField<*>, FormState?>(null) { acc, item ->
            when {
                // For example, the states [Valid, Invalid("x"), NotValidated] give Invalid("x").
                // An empty field list yields null, which becomes NotValidated below.
                acc == null -> item.state
                acc is FormState.NotValidated -> FormState.NotValidated
                acc is FormState.Invalid -> acc
                else -> item.state
            }
        } ?: FormState.NotValidated
        onStateChanged?.invoke(formState)
        if (pendingSubmit) {
            when (val s = formState) {
                is FormState.Invalid -> {
                    onSubmitError?.invoke(s.errorMessage)
                    pendingSubmit = false
                }
                FormState.Valid -> {
                    onSubmitValid?.invoke()
                    pendingSubmit = false
                }
                // The submit stays pending until some field report makes the whole form Valid or
                // Invalid.
                FormState.NotValidated -> Unit
            }
        }
    }
}

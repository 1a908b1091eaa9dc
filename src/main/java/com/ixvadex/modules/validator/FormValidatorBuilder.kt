/*
 * Collects fields and callbacks through a DSL and copies them into a new FormValidator on build.
 * Each TextInputLayout is wrapped in a TextInputLayoutFormValidatorField that carries the given
 * rules.
 */
package com.ixvadex.modules.validator

import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.validator.field.FormValidatorField
import com.ixvadex.modules.validator.field.TextInputLayoutFormValidatorField
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.CompositeFormRule
import com.ixvadex.modules.validator.rule.FormRule

/**
 * The DSL marker stops lambdas nested in a builder block from implicitly using an outer receiver
 * of the same DSL.
 */
@FormValidatorDSL
class FormValidatorBuilder(
    private val lifecycle: Lifecycle
) {
    val fields = mutableListOf<FormValidatorField<*>>()
    var onStateChanged: ((formState: FormState) -> Unit)? = null
    var onSubmitValid: (() -> Unit)? = null
    var onSubmitError: ((errorMessage: CharSequence) -> Unit)? = null
    var phoneNumberHelper: PhoneNumberHelper? = null

    fun field(field: FormValidatorField<*>) {
        fields.add(field)
    }

    fun field(
        textInputLayout: TextInputLayout,
        rules: List<FormRule<CharSequence?>>
    ) {
        val field = TextInputLayoutFormValidatorField(textInputLayout).apply {
            this.rules = rules
        }
        field(field)
    }

    fun field(
        textInputLayout: TextInputLayout,
        ruleBuilder: (input: CharSequence?) -> CharSequence?
    ) {
        // The lambda becomes the field's only rule, wrapped in a single CompositeFormRule.
        field(textInputLayout, listOf(CompositeFormRule(ruleBuilder)))
    }

    /**
     * Lets the builder block add a field by writing +field.
     */
    operator fun FormValidatorField<*>.unaryPlus() = field(this)

    fun build(): FormValidator {
        return FormValidator(
            lifecycle = lifecycle
        ).also {
            // Passes the builder's own mutable list rather than a copy, so fields added to this
            // builder later also reach the validator.
            it.fields = fields
            it.onStateChanged = onStateChanged
            it.onSubmitValid = onSubmitValid
            it.onSubmitError = onSubmitError
            it.phoneNumberHelper = phoneNumberHelper
        }
    }
}

/*
 * Shortcuts that register a TextInput field with a form. One takes a list of rules, and the other
 * wraps a single error-or-null function in a CompositeFormRule.
 */
package com.ixvadex.moph.util.validation

import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.rule.CompositeFormRule
import com.ixvadex.modules.validator.rule.FormRule

fun FormValidatorBuilder.field(
    textInput: TextInput,
    rules: List<FormRule<CharSequence>>
) = field(TextInputFormValidatorField(textInput).apply { this.rules = rules })

fun FormValidatorBuilder.field(
    textInput: TextInput,
    ruleBuilder: (CharSequence) -> CharSequence?
) = field(textInput, listOf(CompositeFormRule(ruleBuilder)))

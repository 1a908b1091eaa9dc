/*
 * Checks text against the platform email pattern, offered as a FormRule class and as functions for
 * rule lambdas; the class and the receiver form both delegate to isEmail.
 */
package com.ixvadex.modules.validator.rule.common

import androidx.core.util.PatternsCompat
import com.ixvadex.modules.validator.rule.FormRule

class IsEmailFormRule(
    private val errorMessage: CharSequence
) : FormRule<CharSequence> {

    override fun checkIfError(value: CharSequence): CharSequence? =
        isEmail(value, errorMessage)
}

// Empty input is treated as valid.
fun isEmail(value: CharSequence?, errorMessage: CharSequence): CharSequence? =
    if (value.isNullOrEmpty() || PatternsCompat.EMAIL_ADDRESS.toRegex().matches(value)) null else errorMessage

/**
 * Receiver form of [isEmail], for rule lambdas: `it.isEmail(message)`.
 */
@JvmName("isEmailReceiver")
fun CharSequence?.isEmail(errorMessage: CharSequence): CharSequence? = isEmail(this, errorMessage)

package com.ixvadex.modules.validator.rule.common

import com.ixvadex.modules.validator.rule.FormRule
import kotlin.text.Regex

/**
 * Empty passwords pass, so pair with NotEmptyFormRule when a password is required.
 */
class ComplexPasswordFormRule(
    private val errorMessage: CharSequence
) : FormRule<CharSequence> {

    /**
     * matches() needs the whole value to match, and '.' excludes line breaks, so multi-line input
     * fails.
     */
    override fun checkIfError(value: CharSequence): CharSequence? =
        isPasswordComplex(value, errorMessage)
}

// At least 8 characters with a digit, a lowercase letter, an uppercase letter and a special character.
val complexPasswordRegex = Regex("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@$!%*#?&_^()/\\\\|]).{8,}")

// Empty input is treated as valid.
fun isPasswordComplex(value: CharSequence?, errorMessage: CharSequence): CharSequence? =
    if (value.isNullOrEmpty() || complexPasswordRegex.matches(value)) null else errorMessage

/**
 * Receiver form of [isPasswordComplex], for rule lambdas: `it.isPasswordComplex(message)`.
 */
@JvmName("isPasswordComplexReceiver")
fun CharSequence?.isPasswordComplex(errorMessage: CharSequence): CharSequence? = isPasswordComplex(this, errorMessage)

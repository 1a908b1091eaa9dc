/*
 * Rejects null, empty or whitespace-only text; the class and the receiver form both delegate to
 * notBlank.
 */
package com.ixvadex.modules.validator.rule.common

import com.ixvadex.modules.validator.rule.FormRule

class NotBlankFormRule(
    private val errorMessage: CharSequence
) : FormRule<CharSequence> {

    override fun checkIfError(value: CharSequence): CharSequence? = notBlank(value, errorMessage)
}

/**
 * Whitespace counts as blank: "  " returns errorMessage, while " a " returns null.
 */
fun notBlank(value: CharSequence?, errorMessage: CharSequence): CharSequence? =
    if (value != null && !value.isBlank()) null else errorMessage

/**
 * Receiver form of [notBlank], for rule lambdas: `it.notBlank(message)`.
 */
@JvmName("notBlankReceiver")
fun CharSequence?.notBlank(errorMessage: CharSequence): CharSequence? = notBlank(this, errorMessage)

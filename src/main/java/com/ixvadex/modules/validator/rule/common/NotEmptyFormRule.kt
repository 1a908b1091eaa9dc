/*
 * Rejects null or zero-length text; the class and the receiver form both delegate to notEmpty.
 */
package com.ixvadex.modules.validator.rule.common

import com.ixvadex.modules.validator.rule.FormRule

class NotEmptyFormRule(
    private val errorMessage: CharSequence
) : FormRule<CharSequence> {

    override fun checkIfError(value: CharSequence): CharSequence? = notEmpty(value, errorMessage)
}

/**
 * Only length counts: " " passes here, unlike with notBlank, while "" and null return
 * errorMessage.
 */
fun notEmpty(value: CharSequence?, errorMessage: CharSequence): CharSequence? =
    if (value != null && value.length != 0) null else errorMessage

/**
 * Receiver form of [notEmpty], for rule lambdas: `it.notEmpty(message)`.
 */
@JvmName("notEmptyReceiver")
fun CharSequence?.notEmpty(errorMessage: CharSequence): CharSequence? = notEmpty(this, errorMessage)

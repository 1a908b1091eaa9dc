/*
 * Checks phone numbers through PhoneNumberHelper.isValidNumber, offered as a FormRule, as a plain
 * function, and as a FormValidatorBuilder extension that uses the builder's helper. Null or empty
 * numbers pass without calling the helper.
 */
package com.ixvadex.modules.validator.rule.common

import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.FormRule
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * countryCode, type and format default to null and to the helper's defaults, and they are passed
 * unchanged to isValidNumber.
 */
class PhoneNumberRule(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val errorMessage: CharSequence,
    private val countryCode: String? = null,
    private val type: Int = PhoneNumberHelper.DEFAULT_TYPE,
    private val format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT
) : FormRule<CharSequence> {

    override fun checkIfError(value: CharSequence): CharSequence? =
        isPhoneValid(countryCode, value, phoneNumberHelper, errorMessage, type, format)
}

// Empty input is treated as valid.
fun isPhoneValid(
    countryCode: String? = null,
    number: CharSequence?,
    phoneNumberHelper: PhoneNumberHelper,
    errorMessage: CharSequence,
    type: Int = PhoneNumberHelper.DEFAULT_TYPE,
    format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT
): CharSequence? =
    if (number.isNullOrEmpty() || phoneNumberHelper.isValidNumber(countryCode, number.toString(), type, format)) null
    else errorMessage

/**
 * Runs the same check with the builder's phoneNumberHelper; the call below resolves to the
 * top-level overload because it passes a helper.
 */
fun FormValidatorBuilder.isPhoneValid(
    countryCode: String? = null,
    number: CharSequence?,
    errorMessage: CharSequence,
    type: Int = PhoneNumberHelper.DEFAULT_TYPE,
    format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberHelper.DEFAULT_FORMAT
): CharSequence? {
    // Throws IllegalArgumentException when the builder has no helper, even for an empty number
    // that would otherwise pass.
    val helper = requireNotNull(phoneNumberHelper) { "FormValidator: PhoneNumberHelper not set when needed" }
    return isPhoneValid(countryCode, number, helper, errorMessage, type, format)
}

package com.ixvadex.modules.validator.phone

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * Phone number checks on libphonenumber.
 *
 * A country code is a calling code such as "+961". [localizedNames] gives the country names in
 * the device's language instead of English.
 */
class PhoneNumberHelper(
    private val localizedNames: Boolean,
    private val phoneNumberUtil: PhoneNumberUtil
) {
    data class CountryInfo(val countryCode: String, val countryName: String, val phoneCode: String)

    /**
     * Every region libphonenumber knows, with its name and calling code.
     */
    val countriesAvailable: List<CountryInfo>
        get() = phoneNumberUtil.supportedRegions.map { region ->
            val locale = if (localizedNames) Locale.getDefault() else Locale.ENGLISH
            CountryInfo(
                region,
                Locale("", region).getDisplayCountry(locale),
                "+${phoneNumberUtil.getCountryCodeForRegion(region)}"
            )
        }

    /**
     * [format] tells how [number] is written: NATIONAL numbers are read after [countryCode], the
     * other formats carry their own country code. [type] is a set of TYPE_* flags the number's
     * line type must be in.
     */
    fun isValidNumber(
        countryCode: String?,
        number: String,
        type: Int = DEFAULT_TYPE,
        format: PhoneNumberUtil.PhoneNumberFormat = DEFAULT_FORMAT
    ): Boolean {
        val fullNumber = if (format == PhoneNumberUtil.PhoneNumberFormat.NATIONAL) {
            val code = countryCode?.trim()?.removePrefix("+")?.takeIf { it.isNotEmpty() } ?: return false
            "+$code$number"
        } else {
            number
        }
        val parsed = try {
            phoneNumberUtil.parse(fullNumber, null)
        } catch (e: NumberParseException) {
            return false
        }
        if (!phoneNumberUtil.isValidNumber(parsed)) return false
        val flags = when (phoneNumberUtil.getNumberType(parsed)) {
            PhoneNumberUtil.PhoneNumberType.MOBILE -> TYPE_MOBILE
            PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> TYPE_FIXED_LINE
            PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE -> TYPE_MOBILE or TYPE_FIXED_LINE
            else -> TYPE_OTHER
        }
        return flags and type != 0
    }

    companion object {
        const val TYPE_FIXED_LINE = 1
        const val TYPE_MOBILE = 2
        const val TYPE_OTHER = 4
        const val DEFAULT_TYPE = TYPE_FIXED_LINE or TYPE_MOBILE or TYPE_OTHER
        val DEFAULT_FORMAT = PhoneNumberUtil.PhoneNumberFormat.NATIONAL
    }
}

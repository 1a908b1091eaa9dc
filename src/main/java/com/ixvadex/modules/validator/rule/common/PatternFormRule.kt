/*
 * Matches text against a Regex supplied by the caller, either as a FormRule or through matches.
 */
package com.ixvadex.modules.validator.rule.common

import com.ixvadex.modules.validator.rule.FormRule
import kotlin.text.Regex

class PatternFormRule(
    private val regex: Regex,
    private val errorMessage: CharSequence
) : FormRule<CharSequence> {

    /**
     * The regex must cover the whole value: Regex("\\d+") passes "12" but fails "12a".
     */
    override fun checkIfError(value: CharSequence): CharSequence? = matches(value, regex, errorMessage)
}

// Empty input is treated as valid.
fun matches(value: CharSequence?, regex: Regex, errorMessage: CharSequence): CharSequence? =
    if (value.isNullOrEmpty() || regex.matches(value)) null else errorMessage

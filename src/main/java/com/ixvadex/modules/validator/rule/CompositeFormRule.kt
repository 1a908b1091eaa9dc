/*
 * Wraps a lambda as a FormRule, so an ad-hoc check fits wherever a rule is expected.
 */
package com.ixvadex.modules.validator.rule

class CompositeFormRule<T>(
    private val check: (value: T) -> CharSequence?
) : FormRule<T> {

    override fun checkIfError(value: T): CharSequence? = check(value)
}

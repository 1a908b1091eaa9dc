/*
 * Form check contract: null means valid, and any other value is the error text to show.
 */
package com.ixvadex.modules.validator.rule

interface FormRule<in T> {
    fun checkIfError(value: T): CharSequence?
}

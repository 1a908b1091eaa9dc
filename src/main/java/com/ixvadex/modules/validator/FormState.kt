/*
 * The states a form or field can be in; Invalid carries a message.
 */
package com.ixvadex.modules.validator

sealed interface FormState {
    data object Valid : FormState
    data object NotValidated : FormState
    data class Invalid(val errorMessage: CharSequence) : FormState
}

/*
 * Adds a phone field to the form by running the caller's block on a new Builder, building it and
 * registering it; throws if phoneNumberHelper is null.
 */
package com.ixvadex.moph.util.validation

import com.ixvadex.modules.textinput.TextInput
import com.ixvadex.modules.validator.FormValidatorBuilder

fun FormValidatorBuilder.phoneField(textInput: TextInput,
                                    builder: PhoneTextLayoutFormValidatorField.Builder.() -> Unit) =
        with(PhoneTextLayoutFormValidatorField.Builder(textInput, phoneNumberHelper!!)) {
            builder()
            this@phoneField.field(build())
        }

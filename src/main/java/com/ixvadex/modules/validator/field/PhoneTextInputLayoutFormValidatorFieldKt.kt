/*
 * Adds a phoneField DSL entry that configures a phone field builder, builds it and registers the
 * result through field. The builder's phoneNumberHelper must be non-null here, or the !! throws
 * NullPointerException.
 */
@file:JvmName("PhoneTextInputLayoutFormValidatorFieldKt")

package com.ixvadex.modules.validator.field

import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.validator.FormValidatorBuilder

fun FormValidatorBuilder.phoneField(
  countryCodeTextInputLayout: TextInputLayout,
  phoneTextInputLayout: TextInputLayout,
  builder: PhoneTextInputLayoutFormValidatorField.Builder.() -> Unit
) {
  PhoneTextInputLayoutFormValidatorField.Builder(
      countryCodeTextInputLayout, phoneTextInputLayout, phoneNumberHelper!!
  )
      .apply(builder)
      .build()
      .also(this::field)
}

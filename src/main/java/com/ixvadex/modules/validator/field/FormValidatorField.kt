/*
 * Base class for a form field validator: subclasses implement validate to push FormState values to
 * a callback, and may override onSuccess, onError and stop. The state property can be set only
 * from inside the module.
 */
package com.ixvadex.modules.validator.field

import com.ixvadex.modules.validator.FormState
import com.ixvadex.modules.validator.rule.FormRule

abstract class FormValidatorField<T> {
  var state: FormState = FormState.NotValidated
    internal set
  var rules: List<FormRule<T>> = emptyList()

  abstract fun validate(emit: (formState: FormState) -> Unit)

  open fun onSuccess() {
    // open for optional override
  }

  open fun onError(errorMessage: CharSequence) {
    // open for optional override
  }

  open fun stop() {
    // open for optional override
  }

  /**
   * Checks rules in list order and returns the first non-null message, skipping the rest. An empty
   * rule list, or all rules passing, yields null.
   */
  fun validateRulesUntilInvalid(value: T): CharSequence? {
    this.rules.forEach {
      val message = it.checkIfError(value)
      if (message != null) {
        return message
      }
    }
    return null
  }
}

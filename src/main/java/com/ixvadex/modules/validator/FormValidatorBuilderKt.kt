/*
 * Entry points that create a FormValidatorBuilder for a Lifecycle, run the DSL block on it, and
 * build the validator; the LifecycleOwner form uses its lifecycle.
 */
@file:JvmName("FormValidatorBuilderKt")

package com.ixvadex.modules.validator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.formValidator(builder: FormValidatorBuilder.() -> Unit): FormValidator {
    return FormValidatorBuilder(this)
        .apply(builder)
        .build()
}

inline fun LifecycleOwner.formValidator(builder: FormValidatorBuilder.() -> Unit): FormValidator {
    return FormValidatorBuilder(lifecycle)
        .apply(builder)
        .build()
}

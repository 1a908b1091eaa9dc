/*
 * Marker annotation that scopes receivers in the form validator builder DSL.
 */
package com.ixvadex.modules.validator

@DslMarker
annotation class FormValidatorDSL

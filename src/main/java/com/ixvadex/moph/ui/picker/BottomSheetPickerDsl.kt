package com.ixvadex.moph.ui.picker

/**
 * Stops nested config lambdas from implicitly calling members of an outer config.
 */
@DslMarker
annotation class BottomSheetPickerDsl

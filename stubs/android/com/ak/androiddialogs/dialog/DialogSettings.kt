// Stand-in for the com.ak dialogs library's defaults for normal dialogs (the library is not
// published): the window animation style and the corner radius its dialogs use.
package com.ak.androiddialogs.dialog

import androidx.annotation.StyleRes

private var normalDialogAnimation: Int = 0
private var normalDialogCorner: Float = 0f

@get:StyleRes
val APP_NORMAL_DIALOG_DEFAULT_ANIMATION: Int get() = normalDialogAnimation
val APP_NORMAL_DIALOG_DEFAULT_CORNER: Float get() = normalDialogCorner

fun setAPP_NORMAL_DIALOG_DEFAULT_ANIMATION(@StyleRes style: Int) {
    normalDialogAnimation = style
}

fun setAPP_NORMAL_DIALOG_DEFAULT_CORNER(corner: Float) {
    normalDialogCorner = corner
}

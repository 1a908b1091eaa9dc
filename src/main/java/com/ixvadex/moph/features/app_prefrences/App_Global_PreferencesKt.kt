/*
 * Registers app-wide defaults: one fade-in/fade-out pair for activity and section navigation in
 * both directions, plus separate dialog animation styles and a dialog corner radius.
 */
package com.ixvadex.moph.features.app_prefrences

import com.ak.androiddialogs.bottom_dialog.setAPP_BOTTOM_DIALOG_DEFAULT_ANIMATION
import com.ak.androiddialogs.dialog.setAPP_NORMAL_DIALOG_DEFAULT_ANIMATION
import com.ak.androiddialogs.dialog.setAPP_NORMAL_DIALOG_DEFAULT_CORNER
import com.ak.androidprocessortoolkits.models.AnimPolicy
import com.ak.setAPP_ACTIVITY_DEFAULT_BACK_ANIMATION
import com.ak.setAPP_ACTIVITY_DEFAULT_NAV_ANIMATION
import com.ak.setAPP_SECTION_DEFAULT_BACK_ANIMATION
import com.ak.setAPP_SECTION_DEFAULT_NAV_ANIMATION
import com.ixvadex.moph.R
import com.ixvadex.moph.app.App

fun App.setCompilerAnimation() {

    val enterAnim = R.anim.enter_fade_in
    val exitAnim = R.anim.exit_fade_out

    // The same enter/exit pair serves both forward and back navigation, so the two directions look
    // identical.
    setAPP_ACTIVITY_DEFAULT_NAV_ANIMATION(AnimPolicy(enterAnim, exitAnim))
    setAPP_ACTIVITY_DEFAULT_BACK_ANIMATION(AnimPolicy(enterAnim, exitAnim))

    setAPP_SECTION_DEFAULT_NAV_ANIMATION(AnimPolicy(enterAnim, exitAnim))
    setAPP_SECTION_DEFAULT_BACK_ANIMATION(AnimPolicy(enterAnim, exitAnim))



}

fun App.setAppDialogAnimation() {
    setAPP_NORMAL_DIALOG_DEFAULT_ANIMATION(R.style.DialogAnimFade)
    setAPP_BOTTOM_DIALOG_DEFAULT_ANIMATION(R.style.DialogAnimFromBottom)

    // Only a normal-dialog corner radius is set here; bottom dialogs get just their animation
    // style.
    setAPP_NORMAL_DIALOG_DEFAULT_CORNER(32f)
}

/*
 * Exposes args on VerifyMedTrackActivity, wrapping the activity's current Intent in a new
 * arguments object per read.
 */
@file:JvmName("__VerifyMedTrackActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.medtrack.VerifyMedTrackActivity

public val VerifyMedTrackActivity.args: __VerifyMedTrackActivity__Args
  get() {
    val intent = this.getIntent()
    return __VerifyMedTrackActivity__Args(intent)
  }

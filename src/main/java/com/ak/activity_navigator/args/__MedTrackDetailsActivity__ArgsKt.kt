/*
 * Exposes args on MedTrackDetailsActivity by wrapping getIntent() in a new arguments object each
 * time.
 */
@file:JvmName("__MedTrackDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.medtrack.MedTrackDetailsActivity

public val MedTrackDetailsActivity.args: __MedTrackDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __MedTrackDetailsActivity__Args(intent)
  }

/*
 * Gives HospitalDetailsActivity an args property that wraps getIntent() anew whenever it is read.
 */
@file:JvmName("__HospitalDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalDetailsActivity

public val HospitalDetailsActivity.args: __HospitalDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __HospitalDetailsActivity__Args(intent)
  }

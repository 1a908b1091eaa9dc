/*
 * On HospitalsFilterActivity, args builds a fresh wrapper over the activity's current Intent per
 * access.
 */
@file:JvmName("__HospitalsFilterActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsFilterActivity

public val HospitalsFilterActivity.args: __HospitalsFilterActivity__Args
  get() {
    val intent = this.getIntent()
    return __HospitalsFilterActivity__Args(intent)
  }

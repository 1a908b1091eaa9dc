/*
 * The JvmName annotation sets the class name; args wraps MinistryGuideDetailsActivity's current
 * Intent on every read.
 */
@file:JvmName("__MinistryGuideDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.ministry_guide.MinistryGuideDetailsActivity

public val MinistryGuideDetailsActivity.args: __MinistryGuideDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __MinistryGuideDetailsActivity__Args(intent)
  }

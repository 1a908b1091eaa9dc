/*
 * On StaticPagesActivity, args creates a new wrapper around getIntent() each time it is read.
 */
@file:JvmName("__StaticPagesActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.settings.StaticPagesActivity

public val StaticPagesActivity.args: __StaticPagesActivity__Args
  get() {
    val intent = this.getIntent()
    return __StaticPagesActivity__Args(intent)
  }

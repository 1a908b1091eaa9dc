/*
 * Gives Custody2Activity an args property that wraps its current Intent anew on each read.
 */
@file:JvmName("__Custody2Activity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.Custody2Activity

public val Custody2Activity.args: __Custody2Activity__Args
  get() {
    val intent = this.getIntent()
    return __Custody2Activity__Args(intent)
  }

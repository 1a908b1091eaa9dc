/*
 * Adds an args property to CustodyDetailsActivity that wraps getIntent() in a fresh arguments
 * object each time.
 */
@file:JvmName("__CustodyDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyDetailsActivity

public val CustodyDetailsActivity.args: __CustodyDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __CustodyDetailsActivity__Args(intent)
  }

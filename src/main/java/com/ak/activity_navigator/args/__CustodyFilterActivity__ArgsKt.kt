/*
 * On CustodyFilterActivity, args wraps the activity's current Intent in a new arguments object per
 * access.
 */
@file:JvmName("__CustodyFilterActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyFilterActivity

public val CustodyFilterActivity.args: __CustodyFilterActivity__Args
  get() {
    val intent = this.getIntent()
    return __CustodyFilterActivity__Args(intent)
  }

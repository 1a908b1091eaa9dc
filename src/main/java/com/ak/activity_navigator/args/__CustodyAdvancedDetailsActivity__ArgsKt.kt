/*
 * Exposes args on CustodyAdvancedDetailsActivity, building a new wrapper around getIntent() on
 * every read, so it follows the activity's current intent.
 */
@file:JvmName("__CustodyAdvancedDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyAdvancedDetailsActivity

public val CustodyAdvancedDetailsActivity.args: __CustodyAdvancedDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __CustodyAdvancedDetailsActivity__Args(intent)
  }

/*
 * The args property of CustodyListActivity builds a new wrapper around getIntent() whenever it is
 * read.
 */
@file:JvmName("__CustodyListActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.custody_map.CustodyListActivity

public val CustodyListActivity.args: __CustodyListActivity__Args
  get() {
    val intent = this.getIntent()
    return __CustodyListActivity__Args(intent)
  }

/*
 * JvmName fixes the generated class name; args wraps CustodySectionActivity's current Intent on
 * every access.
 */
@file:JvmName("__CustodySectionActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.custody.CustodySectionActivity

public val CustodySectionActivity.args: __CustodySectionActivity__Args
  get() {
    val intent = this.getIntent()
    return __CustodySectionActivity__Args(intent)
  }

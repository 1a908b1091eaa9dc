/*
 * Gives NewsDetailsActivity an args property wrapping its current Intent, rebuilt on each access.
 */
@file:JvmName("__NewsDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.NewsDetailsActivity

public val NewsDetailsActivity.args: __NewsDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __NewsDetailsActivity__Args(intent)
  }

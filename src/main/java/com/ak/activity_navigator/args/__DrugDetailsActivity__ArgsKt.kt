/*
 * Exposes args on DrugDetailsActivity, wrapping its current Intent in a new arguments object each
 * time.
 */
@file:JvmName("__DrugDetailsActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.drug.DrugDetailsActivity

public val DrugDetailsActivity.args: __DrugDetailsActivity__Args
  get() {
    val intent = this.getIntent()
    return __DrugDetailsActivity__Args(intent)
  }

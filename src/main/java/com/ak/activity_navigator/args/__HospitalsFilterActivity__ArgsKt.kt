@file:JvmName("__HospitalsFilterActivity__ArgsKt")

package com.ak.activity_navigator.args

import com.ixvadex.moph.features.main.fragments.home.hospitals.HospitalsFilterActivity

/**
 * Reads go to the intent the activity held when accessed.
 */
public val HospitalsFilterActivity.args: __HospitalsFilterActivity__Args
  get() {
    val intent = this.getIntent()
    return __HospitalsFilterActivity__Args(intent)
  }

/**
 * The same [args], in the function form the screens call.
 */
@JvmName("getArgsOf")
fun HospitalsFilterActivity.getArgs(): __HospitalsFilterActivity__Args = args

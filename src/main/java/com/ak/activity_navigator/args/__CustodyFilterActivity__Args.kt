/*
 * Sends governorate and score lists as int array extras, turning lists into arrays on write and
 * back into lists on read.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __CustodyFilterActivity__Args(private val intent: Intent) {

    /**
     * Both getters need setArgs to have received non-null lists; otherwise the stored array is
     * null and !! throws.
     */
    val governorates: List<Int>
        get() = intent.getIntArrayExtra("governorates")!!.asList()

    val scores: List<Int>
        get() = intent.getIntArrayExtra("scores")!!.asList()

    fun setArgs(governorates: List<Int>?, scores: List<Int>?) {
        intent.putExtra("governorates", governorates?.toIntArray())
        intent.putExtra("scores", scores?.toIntArray())
    }
}

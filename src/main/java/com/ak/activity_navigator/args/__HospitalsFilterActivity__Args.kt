/*
 * Passes hospital filter choices: types as a string array, governorates as an int array, plus the
 * from and to strings.
 */
package com.ak.activity_navigator.args

import android.content.Intent

class __HospitalsFilterActivity__Args(private val intent: Intent) {

    /**
     * types and governorates need non-null lists in setArgs, or !! throws on read.
     */
    val types: List<String>
        get() = intent.getStringArrayExtra("types")!!.asList()

    val governorates: List<Int>
        get() = intent.getIntArrayExtra("governorates")!!.asList()

    val from: String?
        get() = intent.getStringExtra("from")

    val to: String?
        get() = intent.getStringExtra("to")

    fun setArgs(types: List<String>?, governorates: List<Int>?, from: String?, to: String?) {
        intent.putExtra("types", types?.toTypedArray())
        intent.putExtra("governorates", governorates?.toIntArray())
        intent.putExtra("from", from)
        intent.putExtra("to", to)
    }
}

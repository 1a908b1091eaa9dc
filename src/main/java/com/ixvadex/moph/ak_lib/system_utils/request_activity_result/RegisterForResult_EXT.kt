/*
 * Lets an activity start activity A for a result, with its callbacks set in one block, and lets
 * the started activity return an OK result.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_activity_result

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

inline fun <reified A : AppCompatActivity> AppCompatActivity.startActivityForResult(block: RegisterForResult.() -> Unit) {
    with(RegisterForResult(this@startActivityForResult))
    {
        // Runs before launch so the callbacks are in place first.
        block()
        this@startActivityForResult.launch<A>()
    }
}

fun AppCompatActivity.setActivityResult(intent: Intent) =
    setResult(Activity.RESULT_OK, intent)

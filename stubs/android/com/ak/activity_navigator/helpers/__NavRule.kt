// Stand-in for the activity navigator library's __NavRule (the library is not published): starts
// the activity an intent names from the given activity, with the app's navigation animation, and
// finishes the starting activity afterwards when andFinish() was asked for.
package com.ak.activity_navigator.helpers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ak.APP_ACTIVITY_DEFAULT_NAV_ANIMATION

class __NavRule(private val activity: FragmentActivity, private val intent: Intent) {

    private var finishAfter = false

    fun andFinish() {
        finishAfter = true
    }

    fun navigate() {
        activity.startActivity(intent)
        APP_ACTIVITY_DEFAULT_NAV_ANIMATION?.let { activity.overridePendingTransition(it.enter, it.exit) }
        if (finishAfter) activity.finish()
    }
}

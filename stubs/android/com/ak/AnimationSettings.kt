// Stand-in for the com.ak library's app-wide animation settings (the library is not published):
// the enter/exit animations used when an activity or a section is opened and when it is left.
// Read as values and set through the setX functions, the forms the app calls.
package com.ak

import com.ak.androidprocessortoolkits.models.AnimPolicy

private var activityNavAnimation: AnimPolicy? = null
private var activityBackAnimation: AnimPolicy? = null
private var sectionNavAnimation: AnimPolicy? = null
private var sectionBackAnimation: AnimPolicy? = null

val APP_ACTIVITY_DEFAULT_NAV_ANIMATION: AnimPolicy? get() = activityNavAnimation
val APP_ACTIVITY_DEFAULT_BACK_ANIMATION: AnimPolicy? get() = activityBackAnimation
val APP_SECTION_DEFAULT_NAV_ANIMATION: AnimPolicy? get() = sectionNavAnimation
val APP_SECTION_DEFAULT_BACK_ANIMATION: AnimPolicy? get() = sectionBackAnimation

fun setAPP_ACTIVITY_DEFAULT_NAV_ANIMATION(policy: AnimPolicy?) {
    activityNavAnimation = policy
}

fun setAPP_ACTIVITY_DEFAULT_BACK_ANIMATION(policy: AnimPolicy?) {
    activityBackAnimation = policy
}

fun setAPP_SECTION_DEFAULT_NAV_ANIMATION(policy: AnimPolicy?) {
    sectionNavAnimation = policy
}

fun setAPP_SECTION_DEFAULT_BACK_ANIMATION(policy: AnimPolicy?) {
    sectionBackAnimation = policy
}

/*
 * Extension functions for Activity and Fragment decide whether the app is running under debug
 * conditions and then either run the caller's block or show a non-cancelable alert instead. The
 * check combines the manifest debuggable flag, an attached debugger, and check1, which reports
 * true when ADB is enabled and either wireless ADB is on or the sticky USB state says a cable is
 * connected. The Fragment variants treat a missing host activity as not debugging.
 */
package com.ixvadex.moph.util.security

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.provider.Settings

import androidx.fragment.app.Fragment

import com.ixvadex.moph.R
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder

fun Activity.isForcedDebug(): Boolean {
    val debuggable = (applicationContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE) != 0

    val connected = Debug.isDebuggerConnected()

    // Short-circuits, so check1 reads settings and the USB broadcast only when the app is not
    // debuggable and no debugger is attached.
    return debuggable || connected || check1(this)
}

fun Activity.protectFromDebug(onDetected: () -> Unit = {}, block: () -> Unit) {
    if (isForcedDebug()) {
        MaterialAlertBuilder(this, 0).apply {
            setMessage("Device is in debug mode. Please disconnect the debugger and retry again.")
            // block is never run on this path; onDetected runs only when the button is tapped,
            // since the dialog is set non-cancelable.
            setPositiveButton(R.string.ok_ar) { dialog, _ ->
                onDetected()
            }
            setCancelable(false)
        }.create().show()
    } else {
        block()
    }
}

/**
 * A fragment with no host activity yields false, so protectFromDebug then runs block.
 */
fun Fragment.isForcedDebug(): Boolean = activity?.let { activity ->
    val debuggable = (activity.applicationContext.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE) != 0

    val connected = Debug.isDebuggerConnected()

    debuggable || connected || check1(activity)
} ?: false

fun Fragment.protectFromDebug(onDetected: () -> Unit = {}, block: () -> Unit) {
    if (isForcedDebug()) {

        // With a null activity no dialog is built, and neither onDetected nor block runs.
        activity?.let { activity ->
            MaterialAlertBuilder(activity, 0).apply {
                setMessage("Device is in debug mode. Please disconnect the debugger and retry again.")
                setPositiveButton(R.string.ok_ar) { dialog, _ ->
                    onDetected()
                }
                setCancelable(false)
            }.create()
        }?.show()
    } else {
        block()
    }
}

private fun check1(context: Context): Boolean {

    // Missing settings read as 0, meaning disabled; for example ADB on, wireless ADB off and no
    // cable gives false.
    if (Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.ADB_ENABLED, 0
        ) != 0
    ) {
        // ADB is enabled
        if (Settings.Global.getInt(
                context.contentResolver,
                "adb_wifi_enabled",
                0
            ) != 0
        ) {
            // ADB over WIFI is enabled
            return true
        } else {
            // ADB over WIFI not enabled
            if (checkUSB(context)) {
                // USB connected to machine
                return true
            } else {
                //USB not connected to machine
                return false
            }
        }
    } else {
        // ADB is not enabled
        return false
    }
}

/**
 * Reads the sticky USB state broadcast to tell whether a USB cable is connected.
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
private fun checkUSB(context: Context): Boolean {
    val filter = IntentFilter("android.hardware.usb.action.USB_STATE")
    // A null receiver registers nothing and returns the last sticky intent for this action, or
    // null if none was broadcast.
    val intent: Intent? =
        context.registerReceiver(null, filter)

    intent?.extras?.let { extras ->
        val usbOnline = extras.getBoolean("connected")
        if (usbOnline) {
            //USB Connected
            return true
        } else {
            return false
        }
    }
    // No sticky intent or no extras counts as not connected.
    return false
}

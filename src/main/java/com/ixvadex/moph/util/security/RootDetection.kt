/*
 * checkIfNonSecure runs a series of heuristics and returns true at the first match: the
 * Crashlytics CommonUtils.isRooted helper, test-keys in the build tags, an installed package from
 * a fixed list, an su binary at a fixed path, telltale values from getprop, and finally whether an
 * su process can be started. It returns false only when every check passes. showRootedDevice is a
 * separate step that shows a non-cancelable alert whose button closes every activity in the task.
 */
package com.ixvadex.moph.util.security

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.ixvadex.moph.R
import com.ixvadex.moph.ui.alert.MaterialAlertBuilder

import java.io.File
import java.io.IOException
import java.util.Scanner

fun Activity.checkIfNonSecure(): Boolean {
    if (CommonUtils.isRooted()) return true
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true
    val packageManager: PackageManager = packageManager

    val packages =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later need the ApplicationInfoFlags overload; older releases take the int
            // flags form.
            packageManager.getInstalledApplications(PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        }

    /*
        well known package names of apps that grant or hide root access.
     */
    val rootPackageNames = listOf(
        "com.noshufou.android.su",
        "com.noshufou.android.su.elite",
        "com.thirdparty.superuser",
        "com.koushikdutta.superuser",
        "me.phh.superuser",
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.yellowes.su",
        "com.kingroot.kinguser",
        "com.kingo.root",
        "com.smedialink.oneclickroot",
        "com.zhiqupk.root.global",
        "com.alephzain.framaroot",
        "com.devadvance.rootcloak",
        "com.devadvance.rootcloakplus",
        "de.robv.android.xposed.installer",
        "com.saurik.substrate",
        "com.zachspong.temprootremovejb",
        "com.amphoras.hidemyroot",
        "com.amphoras.hidemyrootadfree",
        "com.formyhm.hiderootPremium",
        "com.formyhm.hideroot"
    )

    /*
        if the package manager see the package of any of the rooting packages above it means that
        this device is rooted/non-secure.
     */
    for (packageInfo in packages) {
        // Matches whole package names exactly, not prefixes.
        if (rootPackageNames.contains(packageInfo.packageName)) return true
    }
    try {

        val suFile = arrayOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup",
            "/system/xbin/mu"
        )

        for (pathName in suFile) {
            if (File(pathName).exists()) {
                return true
            }
        }
    } catch (e: Throwable) {
    }

    val properties: List<String> = try {
        val propFile = Runtime.getRuntime().exec("getprop").inputStream.buffered()
        // The \A delimiter makes the whole output one token, split into lines such as [ro.secure]:
        // [1]; empty output makes next() throw, which yields the empty list.
        Scanner(propFile).useDelimiter("\\A").use { scanner ->
            scanner.next().split("\n").toList()
        }
    } catch (e: Exception) {
        emptyList()
    }
    properties.forEach { prop ->

        if (prop.contains("ro.debuggable")) {
            if (prop.contains("[1]")) return true
            // Skips the ro.secure test for this line when ro.debuggable is not [1].
            return@forEach
        }

        // Substring match, so the line [ro.secure]: [0] returns true.
        if (prop.contains("ro.secure") && prop.contains("[0]")) {
            return true
        }
    }

    /*
        if we have executed this command then su is available and we are on a rooted device.
     */
    try {
        // exec succeeds only if an su executable is found; the process is destroyed at once.
        val suProcess = Runtime.getRuntime().exec("su")
        suProcess.destroy()
        return true
    } catch (exception: IOException) {
        // Only IOException, thrown when no su can be started, is caught; the method then falls
        // through to false.
        exception.printStackTrace()
    }

    return false
}

fun Activity.showRootedDevice() {
    MaterialAlertBuilder(this, 0).apply {
        setMessage("Your device is rooted. You cannot enter the app.")
        setPositiveButton(R.string.ok_ar) { dialog, which ->
            finishAffinity()
        }
        setCancelable(false)
    }.create().show()
}

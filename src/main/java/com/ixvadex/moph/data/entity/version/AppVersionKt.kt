/*
 * Parses AppVersion from strings, reading an all-digit string as a code from asCode and anything
 * else as a dotted name.
 */
@file:JvmName("AppVersionKt")

package com.ixvadex.moph.data.entity.version

import kotlin.math.pow
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

/**
 * Base SDK that minSdkId is added to.
 */
internal const val ABSOLUTE_MIN_SDK = 24

fun String.toAppVersion(): AppVersion = toLongOrNull()?.versionCodeToAppVersion() ?: versionNameToAppVersion()

fun Long.versionCodeToAppVersion(): AppVersion {
    val version = AppVersion(
        major = ((this % 10.0.pow(8.0)) / 10.0.pow(4.0)).toInt(),
        minor = (((this % 10.0.pow(8.0)) % 10.0.pow(4.0)) / 10.0.pow(2.0)).toInt(),
        patch = (((this % 10.0.pow(8.0)) % 10.0.pow(4.0)) % 10.0.pow(2.0)).toInt()
    )
    // For 200010203: the remainder below 10^8 is 10203, giving major 1, minor 2, patch 3, and
    // minSdkId 2.
    version.minSdkId = (this / 10.0.pow(8.0)).toInt()
    return version
}

fun String.versionNameToAppVersion(): AppVersion {
    // Missing or non-numeric parts become 0, so "1.x" yields 1.0.0, and extra parts are dropped.
    val segments = split('.')
    return AppVersion(
        major = segments.getOrNull(0)?.toIntOrNull() ?: 0,
        minor = segments.getOrNull(1)?.toIntOrNull() ?: 0,
        patch = segments.getOrNull(2)?.toIntOrNull() ?: 0
    )
}

/*
 * Models a major.minor.patch version that is ordered part by part, plus a minSdkId that raises the
 * minimum SDK above ABSOLUTE_MIN_SDK and leads the numeric code.
 */
package com.ixvadex.moph.data.entity.version

import kotlin.math.pow
import kotlin.ranges.coerceAtLeast

data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<AppVersion> {
    var minSdkId: Int = 0
        set(value) {
            // Negative ids are clamped to 0.
            field = value.coerceAtLeast(0)
        }

    /**
     * minSdkId plays no part here, nor in the data class equals.
     */
    override fun compareTo(other: AppVersion): Int {
        var result = major.compareTo(other.major)
        if (result != 0) return result
        result = minor.compareTo(other.minor)
        if (result != 0) return result
        return patch.compareTo(other.patch)
    }

    // Digits: minSdkId, then two each for major, minor and patch
    fun asCode(): Long =
        minSdkId * 10.0.pow(8.0).toLong() +
                major * 10.0.pow(4.0).toLong() +
                minor * 10.0.pow(2.0).toLong() +
                patch

    fun asName(): String =
        "$major.$minor.$patch"

    /**
     * With minSdkId 2, version 1.2.3 codes as 200010203 and needs SDK 26 or higher.
     */
    val minSdkSupported: Int
        get() = ABSOLUTE_MIN_SDK + minSdkId

    fun supportsSDK(sdkVersion: Int): Boolean = sdkVersion >= minSdkSupported

    companion object {
        val unsupportedMinSdkIds = listOf<Int>()
    }
}

/*
 * A closed set of accuracy choices that RequestLocationService.setPriority maps to fused-location
 * priority constants.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_location_service

sealed interface AccuracyPriority {
    data object HighAccuracy : AccuracyPriority
    data object BalancedPowerAccuracy : AccuracyPriority
    data object LowPowerAccuracy : AccuracyPriority
    data object PassiveAccuracy : AccuracyPriority
}

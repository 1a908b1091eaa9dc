/*
 * A closed set of granularity choices that setGranularity maps to Play Services Granularity
 * constants.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_location_service

sealed interface LocationGranularity {
    data object PermissionLevel : LocationGranularity
    data object COARSE : LocationGranularity
    data object FINE : LocationGranularity

}

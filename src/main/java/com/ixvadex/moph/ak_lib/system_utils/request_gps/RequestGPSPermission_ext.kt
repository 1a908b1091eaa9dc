/*
 * Creates a settings requester for this activity, runs the block so it can set callbacks, and then
 * starts the check.
 */
package com.ixvadex.moph.ak_lib.system_utils.request_gps

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.requestGPSWithError(block: RequestGPSPermission.() -> Unit) {
    val requestGPSPermission = RequestGPSPermission(this)
    requestGPSPermission.block()
    requestGPSPermission.requestGPSSensor()

}

/*
 * Sets up a secondary toolbar, asks for the camera permission, and only after it is granted starts
 * the scanner view. The code the scanner reports is put in an Intent and passed to
 * returnScanBarCodeActivityResult. A refused permission simply finishes the screen, and onDestroy
 * stops the scanner.
 */
package com.ixvadex.moph.features.main.fragments.home.barcode

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ak.activity_navigator.navigation.returnScanBarCodeActivityResult
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.system_utils.request_permissions.requestAllPermissions
import com.ixvadex.moph.databinding.ActivityScanBarCodeBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reads a medicine's barcode with the camera and hands the code back to the caller as the
 * "referenceNumber" extra. Without the camera permission it closes with no result.
 */
@AndroidEntryPoint
class ScanBarCodeActivity : Hilt_ScanBarCodeActivity<ActivityScanBarCodeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityScanBarCodeBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }
        // topBar may be null; the safe calls then skip the toolbar setup. The back button finishes
        // without setting any result.
        topBar?.let(ToolbarSecondaryBinding::bind)?.apply {
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
            titleTv.text = getString(R.string.drugs_scan)
        }

        // The scanner starts inside onSuccess, so the camera view is not started before the
        // permission is granted; onError leaves the caller with no result.
        requestAllPermissions(arrayOf(Manifest.permission.CAMERA)) {
            onSuccess {
                bindingR.scannerV.start { code ->
                    returnScanBarCodeActivityResult(Intent().putExtra("referenceNumber", code))
                }
            }
            onError { finish() }
        }
    }

    override fun onDestroy() {
        // Safe calls skip stop when there is no binding or scanner view.
        viewBinding?.scannerV?.stop()
        super.onDestroy()
    }
}

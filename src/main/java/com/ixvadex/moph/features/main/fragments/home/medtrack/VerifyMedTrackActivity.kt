/*
 * Screen where the user enters a four-digit PIN to open a medical file, identified by the
 * transaction id and id number passed in as navigation args. onCreate builds the layout with a
 * secondary toolbar and then wires the continue button, which sends the PIN to MedTrackViewModel.
 * It also observes verifyPinData, which either opens the details screen with the returned data or
 * shows the server's message.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack

import android.os.Bundle
import android.view.View

import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.navToMedTrackDetailsActivity
import com.ixvadex.moph.databinding.ActivityVerifyMedTrackBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.ActivityUtils
import com.ixvadex.moph.ui.livedata.observeResourceProgress
import com.ixvadex.moph.ui.viewmodel.provideViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyMedTrackActivity : Hilt_VerifyMedTrackActivity<ActivityVerifyMedTrackBinding>() {

    private val viewModel by provideViewModel<MedTrackViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityVerifyMedTrackBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }
        // topBar is nullable, so the back button, the hidden share button and the title are only
        // set when a top bar view exists.
        topBar?.let {
            ToolbarSecondaryBinding.bind(it).apply {
                backBtn.setOnClickListener { finish() }
                shareBtn.visibility = View.GONE
                titleTv.text = "Medical file"

            }
        }
        setupUI()
        bindData()
    }
    private fun isNumber(input: String): Boolean {
        val regex = Regex("-?[0-9]+(\\.[0-9]+)?")
        return regex.matches(input)
    }
    private fun setupUI() {
        bindingR.continueBtn.setOnClickListener {
            ActivityUtils.hideKeyboard(this)
            val pin = bindingR.otpPv.pin
            // Only a PIN of exactly four characters is submitted; any other length is ignored
            // without feedback. A missing transactionId or idNumber arg is sent as an empty
            // string.
            if (pin.isNotEmpty() && pin.length == 4) {
                    viewModel.verifyPinMedTrack(
                        args.transactionId ?: "",
                        args.idNumber ?: "",
                        pin
                    )
            }
        }
    }

    private fun bindData() {
        observeResourceProgress(viewModel.verifyPinData) {
            onSuccess {
                // A wrong or expired PIN comes back unverified, with the server's message.
                if (it.verified == true) {
                    navToMedTrackDetailsActivity(it.data.orEmpty())
                } else {
                    showMessage(it.message.orEmpty())
                }
            }
        }
    }

}

/*
 * Contact form screen. The toolbar gets a back button and a title, with sharing hidden. A tap on
 * send validates the email, subject and message, and only a valid form is passed to the view
 * model's contactUs call. contactUsData is observed so that a success shows a confirmation
 * message.
 */
package com.ixvadex.moph.features.main.fragments.settings

import android.os.Bundle
import android.view.View
import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.rule.common.isEmail
import com.ixvadex.modules.validator.rule.common.notEmpty
import com.ixvadex.moph.R
import com.ixvadex.moph.databinding.ActivityContactUsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceProgress
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.getText
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity<ActivityContactUsBinding>() {

    /**
     * Resolved through provideViewModel, which reaches this activity's view-model factory.
     */
    private val viewModel by provideViewModel<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityContactUsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }
        // topBar may be null, in which case the whole toolbar setup is skipped.
        topBar?.let(ToolbarSecondaryBinding::bind)?.apply {
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
            titleTv.text = getString(R.string.contact_us)
        }
        setupUI()
        bindData()
    }

    private fun setupUI() {
        // Each tap builds and starts a new validator tied to the activity lifecycle.
        bindingR.sendBtn.setOnClickListener {
            // The message is sent only when every field passes its rules.
            FormValidatorBuilder(lifecycle).apply {
                field(bindingR.emailTil) {
                    // isEmail runs only when notEmpty yields null. An empty address therefore
                    // reports the mandatory-field text, while an address such as abc reports the
                    // invalid-email text.
                    it.notEmpty(getString(R.string.mandatory_field))
                        ?: it.isEmail(getString(R.string.invalid_email))
                }
                field(bindingR.subjectTil) {
                    it.notEmpty(getString(R.string.mandatory_field))
                }
                field(bindingR.messageTil) {
                    it.notEmpty(getString(R.string.mandatory_field))
                }
                onSubmitValid = {
                    viewModel.contactUs(
                        bindingR.emailTil.getText(),
                        bindingR.subjectTil.getText(),
                        bindingR.messageTil.getText()
                    )
                }
            }.build().start()
        }
    }

    private fun bindData() {
        observeResourceProgress(viewModel.contactUsData) {
            // Only the success case has a handler here.
            onSuccess {
                showMessage(getString(R.string.contact_us_sent))
            }
        }
    }
}

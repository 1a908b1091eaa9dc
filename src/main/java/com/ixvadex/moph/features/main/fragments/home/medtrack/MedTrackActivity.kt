/*
 * Lets a user enter two identifiers and reach their medication-tracking records, either by a
 * direct lookup or after a PIN check. onCreate sets up the toolbar and disclaimer, then wires the
 * inputs and the Continue button in setupUI, and registers result observers in bindData. Each
 * valid submit sends exactly one request through the view model, either sendPinMedTrack or
 * getMedTrackInfo. The observer for that request then opens the next screen: the details screen
 * with the returned records, or the verification screen with the transaction ID and the ID number.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ak.activity_navigator.navigation.navToMedTrackDetailsActivity
import com.ak.activity_navigator.navigation.navToVerifyMedTrackActivity
import com.ixvadex.modules.validator.FormValidatorBuilder
import com.ixvadex.modules.validator.phone.PhoneNumberHelper
import com.ixvadex.modules.validator.rule.common.notEmpty
import com.ixvadex.moph.R
import com.ixvadex.moph.app.AppInjections
import com.ixvadex.moph.databinding.ActivityMedTrackBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.ui.livedata.observeResourceProgress
import com.ixvadex.moph.ui.viewmodel.provideViewModel
import com.ixvadex.moph.util.getText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MedTrackActivity : Hilt_MedTrackActivity<ActivityMedTrackBinding>() {

    /**
     * Filled by Hilt when super.onCreate runs; read only inside the valid-submit handler.
     */
    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper
    internal val viewModel by provideViewModel<MedTrackViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityMedTrackBinding::inflate) {
            this.topBarBinding(ToolbarSecondaryBinding::inflate)
        }
        // topBar is null-checked, so without a top bar view the back button, share hiding and
        // title are all skipped.
        topBar?.let(ToolbarSecondaryBinding::bind)?.apply {
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
            titleTv.text = "تتبّع سجل الأدوية"
        }
        bindingR.disclaimerTv.text = AppInjections.session.medTrackMessage
        setupUI()
        bindData()
    }

    private fun setupUI() {
        // Continue is enabled only while both fields contain non-blank text
        bindingR.healthIdNumberTil.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher only receives its own field's text in s, so the other field is read
                // from the layout. For example, with "123" here and a blank ID number, the button
                // stays disabled.
                bindingR.continueBtn.isEnabled =
                    !bindingR.idNumberTil.getText()
                        .isBlank() && s != null && !s.isBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        bindingR.idNumberTil.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bindingR.continueBtn.isEnabled =
                    !bindingR.healthIdNumberTil.getText()
                        .isBlank() && s != null && !s.isBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        bindingR.continueBtn.setOnClickListener {
            // A new validator is built and started on every click; onSubmitValid runs only when
            // both notEmpty rules pass.
            FormValidatorBuilder(lifecycle).apply {
                field(bindingR.healthIdNumberTil) {
                    it.notEmpty(getString(R.string.mandatory_field))
                }
                field(bindingR.idNumberTil) {
                    it.notEmpty(getString(R.string.mandatory_field))
                }
                onSubmitValid = {
                    // A mobile number in the first field is checked by a PIN sent to it (the
                    // PIN screen then asks for the records of the ID number); a health ID number
                    // is looked up at once.
                    val first = bindingR.healthIdNumberTil.getText()
                    if (this@MedTrackActivity.phoneNumberHelper.isValidNumber(LEBANON_CODE, first, PhoneNumberHelper.TYPE_MOBILE)) {
                        viewModel.sendPinMedTrack(first)
                    } else {
                        viewModel.getMedTrackInfo(first, bindingR.idNumberTil.getText())
                    }
                }
            }.build().start()
        }
    }

    private fun bindData() {
        observeResourceProgress(viewModel.medTrackInfoData) {
            onSuccess {
                // Null data becomes an empty value, so the details screen still opens when the
                // response holds no records.
                navToMedTrackDetailsActivity(it.data.orEmpty())
            }
        }
        observeResourceProgress(viewModel.sendPinData) {
            onSuccess {
                // success is nullable; null or false leaves the user on this screen, since this
                // block does nothing else.
                if (it.success == true) {
                    // The ID number is read when the response arrives, so an edit made after
                    // submitting is what gets passed on.
                    navToVerifyMedTrackActivity(it.transactionId, bindingR.idNumberTil.getText())
                }
            }
        }
    }

    private companion object {
        /**
         * Passed as the first argument to isValidNumber when the first field is checked.
         */
        const val LEBANON_CODE = "+961"
    }
}

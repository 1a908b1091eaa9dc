/*
 * Shows one ministry guide entry, read from the screen's navigation arguments, on a details
 * screen. onCreate sets the layout and a secondary toolbar, then setupUI fills in the name, phone
 * numbers, email, fax, administration and administrator. Each section is hidden when its value is
 * missing. The phone and email icons start dial and email intents built from the entry.
 */
package com.ixvadex.moph.features.main.fragments.ministry_guide

import android.os.Bundle
import android.view.View
import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.app.base.BaseActivity
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO
import com.ixvadex.moph.databinding.ActivityMinistryGuideDetailsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.EmailIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MinistryGuideDetailsActivity :
    Hilt_MinistryGuideDetailsActivity<ActivityMinistryGuideDetailsBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityMinistryGuideDetailsBinding::inflate) { topBarBinding(ToolbarSecondaryBinding::inflate) }
        // The toolbar is set up only when topBar is non-null; back closes this activity and the
        // share button is hidden.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            shareBtn.visibility = View.GONE
            backBtn.setOnClickListener { finish() }
            titleTv.text = getString(R.string.public_ministry_guide)
        }
        setupUI()
    }

    private fun setupUI() {
        // A null entry makes every field fall back to an empty string, so all text is blank and
        // every section is hidden.
        val item: MinistryGuideDTO? = args.ministryGuideDTO
        bindingR.titleTv.text = item?.name ?: ""
        bindingR.apply {
            // Only phone1 is dialed, and email goes to a single address; a missing value is passed
            // as an empty string.
            phoneIv.setOnClickListener { startActivity(DialIntentBuilder(this@MinistryGuideDetailsActivity).apply { setPhone(item?.phone?.phone1 ?: "") }) }
            emailIv.setOnClickListener { startActivity(EmailIntentBuilder(this@MinistryGuideDetailsActivity).apply { setTo(mutableListOf(item?.email ?: "")) }) }
        }
        mutableListOf<String>().apply {
            // Non-empty numbers are kept in order from phone1 to phone5, and gaps are skipped:
            // phone1 "111", phone2 null and phone3 "333" give "111\n333\n", with a newline after
            // each number.
            if (!item?.phone?.phone1.isNullOrEmpty()) add(item?.phone?.phone1 ?: "")
            if (!item?.phone?.phone2.isNullOrEmpty()) add(item?.phone?.phone2 ?: "")
            if (!item?.phone?.phone3.isNullOrEmpty()) add(item?.phone?.phone3 ?: "")
            if (!item?.phone?.phone4.isNullOrEmpty()) add(item?.phone?.phone4 ?: "")
            if (!item?.phone?.phone5.isNullOrEmpty()) add(item?.phone?.phone5 ?: "")
        }.also {
            // One number per line
            bindingR.phoneNumbersValuesTv.text = it.joinToString(separator = "") { phone -> "$phone\n" }
        }
        bindingR.emailValueTv.text = item?.email ?: ""
        bindingR.faxValueTv.text = item?.fax ?: ""
        bindingR.administrationValueTv.text = item?.administration ?: ""
        bindingR.administratorValueTv.text = item?.administrator ?: ""

        // Visibility checks phone1 only, so numbers in phone2 to phone5 alone do not show this
        // section.
        bindingR.phoneContainerLl.visibility = if (!item?.phone?.phone1.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.emailContainerLl.visibility = if (!item?.email.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.faxContainerLl.visibility = if (!item?.fax.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.administrationContainerLl.visibility = if (!item?.administration.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.administratorContainerLl.visibility = if (!item?.administrator.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}

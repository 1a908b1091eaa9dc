/*
 * Shows one nursery's details, taken from the activity args. onCreate sets up a secondary toolbar
 * with a fixed title, a back action and no share button, then hands off to setupUI. setupUI tints
 * the header and contact icons with the nursery's color, wires the phone, email and map icons to
 * external intents, and lists the non-blank fields in a recycler. The continue button opens
 * advanced details with the nursery id.
 */
package com.ixvadex.moph.features.main.fragments.custody.custody_map

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.ak.activity_navigator.args.args
import com.ak.activity_navigator.navigation.navToCustodyAdvancedDetailsActivity
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.databinding.ActivityCustodyDetailsBinding
import com.ixvadex.moph.databinding.ItemCustodyDetailsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.EmailIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import com.ixvadex.moph.util.intents.map.GoogleMapSearchIntentBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustodyDetailsActivity : Hilt_CustodyDetailsActivity<ActivityCustodyDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent inflates the layout and toolbar, so it must run before topBar is bound and
        // before setupUI reads bindingR.
        setContent(ActivityCustodyDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        topBar?.let {
            ToolbarSecondaryBinding.bind(it).apply {
                titleTv.text = getString(R.string.search_for_custody)
                backBtn.setOnClickListener { finish() }
                shareBtn.visibility = View.GONE
            }
        }

        setupUI()
    }

    private fun setupUI() {
        // The nursery may be null, so each use below falls back to an empty string or 0.0.
        val nursery = args.nurseryDTO
        try {
            // An alpha of 51 out of 255 is about 20% opacity, so the header gets a light wash of
            // the nursery color. A missing or malformed color makes parseColor throw, and the
            // catch keeps the default background.
            val color = ColorUtils.setAlphaComponent(Color.parseColor(nursery?.color), 51)
            bindingR.headerCl.setBackgroundColor(color)
        } catch (e: Exception) {
        }
        // All three icons share one try, so a bad color leaves every icon untinted.
        try {
            bindingR.phoneIv.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nursery?.color))
            bindingR.emailIv.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nursery?.color))
            bindingR.locationIv.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nursery?.color))
        } catch (e: Exception) {
        }

        bindingR.continueBtn.setOnClickListener { navToCustodyAdvancedDetailsActivity(nursery?.id.toString()) }

        bindingR.titleTv.text = nursery?.name ?: ""

        bindingR.phoneIv.setOnClickListener {
            startActivity(DialIntentBuilder(this).apply {
                phone = nursery?.phone?.phone1.orEmpty()
            })
        }
        bindingR.emailIv.setOnClickListener {
            startActivity(EmailIntentBuilder(this).apply {
                to = mutableListOf(nursery?.email.orEmpty())
            })
        }
        bindingR.locationIv.setOnClickListener {
            startActivity(GoogleMapSearchIntentBuilder(this).apply {
                query = GoogleMapSearchIntentBuilder.Query.LatLng(
                    nursery?.latitude ?: 0.0,
                    nursery?.longitude ?: 0.0
                )
            }.buildIntent())
        }
        // The icon is hidden unless both coordinates exist, so the 0.0 fallbacks in the click
        // handler are never used by a visible icon.
        bindingR.locationIv.visibility =
            if (nursery?.latitude != null
                    && nursery.longitude != null) View.VISIBLE else View.GONE

        // The address may carry HTML markup. fromHtml turns it into plain text, and trim removes
        // surrounding whitespace such as newlines left by block tags.
        val address = HtmlCompat.fromHtml(
            nursery?.address ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        ).trim().toString()
        // The filter drops blank values, so a nursery with no district shows no District row.
        val details = listOf(
            Holder("Address", address),
            Holder("Governorate", nursery?.governorateName ?: ""),
            Holder("District", nursery?.districtName ?: ""),
            Holder("License Number", nursery?.licenseNumber ?: ""),
            Holder("Number of the last renewal", nursery?.lastLicenseRenewalNumber ?: ""),
            Holder("Director’s Name", nursery?.directorName ?: ""),
            Holder("Director’s Phone Number", nursery?.directorNumber ?: ""),
            Holder("Email Address", nursery?.email ?: ""),
            Holder("Opening Hours", nursery?.openingHours ?: "")
        ).filter { !it.value.isNullOrBlank() }
        bindingR.detailsRv.adapter =
                AdvancedRecycler(ItemCustodyDetailsBinding::inflate, details.toMutableList())
                    .apply {
                        // Each row shows the label and its value, and the position argument is
                        // ignored.
                        onBindItem { bind, item, _ ->
                            bind.nameTv.text = item.name
                            bind.valueTv.text = item.value
                        }
                    }
    }

    data class Holder(val name: String, val value: String?)
}

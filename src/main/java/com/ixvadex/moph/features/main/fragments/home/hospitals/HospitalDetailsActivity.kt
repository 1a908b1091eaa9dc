/*
 * Shows the details of one hospital received through the activity's arguments, in a secondary
 * toolbar over a list of labelled rows. onCreate inflates the content and toolbar, sets up the
 * toolbar, then calls setupUI. setupUI reads args.hospitalDTO once and binds each field to its
 * text view. Each row and divider is hidden when its value is null or empty. The phone, email and
 * location icons start dial, email or map intents built from that same item.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.databinding.ActivityHospitalDetailsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.util.intents.DialIntentBuilder
import com.ixvadex.moph.util.intents.EmailIntentBuilder
import com.ixvadex.moph.util.intents.startActivity
import com.ixvadex.moph.util.intents.map.GoogleMapSearchIntentBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HospitalDetailsActivity : Hilt_HospitalDetailsActivity<ActivityHospitalDetailsBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar layout is registered in this block, and topBar is read below only after
        // setContent returns.
        setContent(ActivityHospitalDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        // If topBar is null, the safe-call chain skips the whole toolbar setup without error.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.let { binding ->
            binding.titleTv.text = getString(R.string.select_the_nearest_hospital_location)
            binding.backBtn.setOnClickListener {
                finish()
            }
            binding.shareBtn.visibility = View.GONE
        }
        setupUI()
    }

    private fun setupUI() {
        // The item may be null. Every read below uses safe calls plus orEmpty, so a null item
        // gives empty text and every visibility check is false.
        val item = args.hospitalDTO

        bindingR.apply {
            titleTv.text = item?.name.orEmpty()
            titleArabicTv.text = item?.arabicName.orEmpty()
            // Only phone1 is dialled, even when other numbers exist.
            phoneIv.setOnClickListener {
                this@HospitalDetailsActivity.startActivity(
                    DialIntentBuilder(this@HospitalDetailsActivity)
                        .apply {
                            phone = item?.phone?.phone1.orEmpty()
                        }
                )
            }
            emailIv.setOnClickListener {
                this@HospitalDetailsActivity.startActivity(
                    EmailIntentBuilder(this@HospitalDetailsActivity).apply {
                        // The recipient list always holds exactly one address, the item's email or
                        // an empty string.
                        to = mutableListOf(item?.email.orEmpty())
                    }
                )
            }
            locationIv.setOnClickListener {
                // The 0.0 defaults only satisfy the non-null parameters, because the icon is
                // hidden unless both coordinates are non-null.
                val builder = GoogleMapSearchIntentBuilder(this@HospitalDetailsActivity).apply {
                    query = GoogleMapSearchIntentBuilder.Query.LatLng(
                        item?.latitude ?: 0.0,
                        item?.longitude ?: 0.0
                    )
                }
                startActivity(builder.buildIntent())
            }
            // item.longitude needs no safe call here because item?.latitude != null already proves
            // item is non-null, so the compiler smart-casts it.
            locationIv.isVisible = item?.latitude != null && item.longitude != null
            // For example, phone1 "111", phone2 null and phone3 "" leave only "111", which is
            // shown on one line with the container visible.
            val phoneTexts = listOf(
                item?.phone?.phone1,
                item?.phone?.phone2,
                item?.phone?.phone3,
                item?.phone?.phone4,
                item?.phone?.phone5,
            ).filter {
                !it.isNullOrEmpty()
            }
            phoneNumbersValuesTv.text = phoneTexts.joinToString("\n")
            phoneContainerLl.isVisible = phoneTexts.isNotEmpty()
            // This depends on phone1 alone, so phone1 empty with phone2 "222" shows the numbers
            // but no dial icon.
            phoneIv.isVisible = !item?.phone?.phone1.isNullOrEmpty()
            healthFacilityTypeValuesTv.text = item?.hospitalType.orEmpty()
            // Every field from here on follows one pattern: the value text, its container and its
            // divider all depend on the same emptiness check.
            healthFacilityTypeLl.isVisible = !item?.hospitalType.isNullOrEmpty()
            healthFacilityTypeMd.isVisible = !item?.hospitalType.isNullOrEmpty()
            nameValuesTv.text = item?.name.orEmpty()
            nameLl.isVisible = !item?.name.isNullOrEmpty()
            nameMd.isVisible = !item?.name.isNullOrEmpty()
            emailValueTv.text = item?.email.orEmpty()
            emailContainerLl.isVisible = !item?.email.isNullOrEmpty()
            emailIv.isVisible = !item?.email.isNullOrEmpty()
            emailMd.isVisible = !item?.email.isNullOrEmpty()
            landlineValueTv.text = item?.landline.orEmpty()
            landlineContainerLl.isVisible = !item?.landline.isNullOrEmpty()
            landLineMd.isVisible = !item?.landline.isNullOrEmpty()
            faxValueTv.text = item?.fax.orEmpty()
            faxContainerLl.isVisible = !item?.fax.isNullOrEmpty()
            faxMd.isVisible = !item?.fax.isNullOrEmpty()
            websiteValueTv.text = item?.website.orEmpty()
            websiteContainerLl.isVisible = !item?.website.isNullOrEmpty()
            websiteMd.isVisible = !item?.website.isNullOrEmpty()
            // The address is read as HTML in legacy mode, and trim drops surrounding whitespace,
            // such as newlines left by block tags.
            fullAddressValueTv.text =
                HtmlCompat.fromHtml(item?.address.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
                    .trim()
            fullAddressContainerLl.isVisible = !item?.address.isNullOrEmpty()
            fullAddressMd.isVisible = !item?.address.isNullOrEmpty()
            cadasterValueTv.text = item?.cadaster.orEmpty()
            cadasterContainerLl.isVisible = !item?.cadaster.isNullOrEmpty()
            cadasterMd.isVisible = !item?.cadaster.isNullOrEmpty()
            districtValueTv.text = item?.district.orEmpty()
            districtContainerLl.isVisible = !item?.district.isNullOrEmpty()
            districtMd.isVisible = !item?.district.isNullOrEmpty()
            governorateValueTv.text = item?.governorate.orEmpty()
            governorateContainerLl.isVisible = !item?.governorate.isNullOrEmpty()
            governorateMd.isVisible = !item?.governorate.isNullOrEmpty()
        }
    }
}

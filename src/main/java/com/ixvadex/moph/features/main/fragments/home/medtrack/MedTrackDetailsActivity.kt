/*
 * Shows one patient's medication history. The header fields come from the first entry of the
 * navigation argument list. The whole list is sorted newest first, grouped by its raw date text
 * and shown as one card per date, each card holding a nested list of drugs. onCreate builds the
 * content and toolbar before setupUI fills the views. formatDate turns the timestamps into
 * readable dates for the header and for each card title.
 */
package com.ixvadex.moph.features.main.fragments.home.medtrack

import android.os.Bundle
import android.view.View

import com.ak.activity_navigator.args.args
import com.ixvadex.moph.R
import com.ixvadex.moph.ak_lib.advanced_recycler.AdvancedRecycler
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
import com.ixvadex.moph.databinding.ActivityMedTrackDetailsBinding
import com.ixvadex.moph.databinding.ItemMedTrackContainerBinding
import com.ixvadex.moph.databinding.ItemMedTrackItemsBinding
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

@AndroidEntryPoint
class MedTrackDetailsActivity : Hilt_MedTrackDetailsActivity<ActivityMedTrackDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(ActivityMedTrackDetailsBinding::inflate) {
            topBarBinding(ToolbarSecondaryBinding::inflate)
        }

        // The toolbar view exists only after setContent has registered topBarBinding, so this
        // binding has to come after that call.
        topBar?.let { ToolbarSecondaryBinding.bind(it) }?.apply {
            backBtn.setOnClickListener { finish() }
            shareBtn.visibility = View.GONE
            titleTv.text = "\u062a\u062a\u0628\u0651\u0639 \u0633\u062c\u0644 \u0627\u0644\u0623\u062f\u0648\u064a\u0629"
        }
        setupUI()

    }

    private fun setupUI() {

        // A null or empty argument list gives null here, so every header field falls back to empty
        // text and its row is hidden.
        val medTrackDTO = args.medTrackDTO?.getOrNull(0)


        // This row is never hidden; with no UHID it still shows the prefix and the hash sign with
        // nothing after them.
        bindingR.idNumberTv.text = "UHID: #${medTrackDTO?.uHID ?: ""}"



        bindingR.patientNameValuesTv.text = medTrackDTO?.patientName ?: ""
        bindingR.patientNameContainerLl.visibility =
            if (!medTrackDTO?.patientName.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.patientNameMd.visibility =
            if (!medTrackDTO?.patientName.isNullOrEmpty()) View.VISIBLE else View.GONE



        // Any value other than "1", including null, shows the female string, but the row itself is
        // hidden only when the value is null or empty.
        bindingR.genderValuesTv.text = getString(
            if (medTrackDTO?.gender == "1") R.string.male else R.string.female
        )
        bindingR.genderContainerLl.visibility =
            if (!medTrackDTO?.gender.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.genderMd.visibility =
            if (!medTrackDTO?.gender.isNullOrEmpty()) View.VISIBLE else View.GONE

        bindingR.dobValuesTv.text = formatDate(medTrackDTO?.dateOfBirth ?: "")
        bindingR.dobContainerLl.visibility =
            if (!medTrackDTO?.dateOfBirth.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.dobMd.visibility =
            if (!medTrackDTO?.dateOfBirth.isNullOrEmpty()) View.VISIBLE else View.GONE


        bindingR.amanIdValuesTv.text = medTrackDTO?.amanId ?: ""
        bindingR.amanIdContainerLl.visibility =
            if (!medTrackDTO?.amanId.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindingR.amanIdMD.visibility =
            if (!medTrackDTO?.amanId.isNullOrEmpty()) View.VISIBLE else View.GONE


        val formatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        // Newest entries first, grouped by their date
        val listDrugs = (args.medTrackDTO?.sortedByDescending {
            // An entry whose date is null or does not match yyyy-MM-dd'T'HH:mm:ss sorts last.
            try {
                LocalDateTime.parse(
                    it.date,
                    formatter
                )
            } catch (exception: Exception) {
                null
            }
        }
            ?.groupBy {
                // Grouping uses the raw text, so timestamps that differ in any character make
                // separate cards. groupBy keeps the order in which keys first appear, so the cards
                // stay newest first.
                it.date

            }?.map {
                // Entries with a null date are collected under an empty key, and their card title
                // then formats to empty text.
                DateEntity(it.key ?: "", it.value)
            } ?: emptyList())
            .toMutableList()



        val recycler = AdvancedRecycler(ItemMedTrackContainerBinding::inflate, listDrugs)
        recycler.apply {
            onBindItem { bind, item, position ->
                bind.topMD.visibility = if (position != 0) View.VISIBLE else View.GONE
                bind.titleTv.text = formatDate(item.date)

                // A new inner adapter is built each time a card is bound, from that card's own
                // drug list.
                val drugsRecycler =
                    AdvancedRecycler(ItemMedTrackItemsBinding::inflate, item.listOfDrug.toMutableList())
                drugsRecycler.apply {
                    onBindItem { bindDrug, itemDrug, drugPosition ->
                        bindDrug.titleTv.text = itemDrug.formattedString
                        bindDrug.countTv.text = "(${itemDrug.quantity})"
                        // The divider is hidden only under the last drug. With three drugs,
                        // positions 0 and 1 show it and position 2 does not.
                        bindDrug.dividerMD.visibility =
                            if (drugPosition != item.listOfDrug.size - 1) View.VISIBLE else View.GONE
                    }
                }
                bind.drugsListRv.adapter = drugsRecycler
            }
        }
        bindingR.drugRv.adapter = recycler


    }

    /**
     * The text must match the full pattern, down to the seconds. The output shows a two-digit day,
     * the full English month name and a four-digit year. Any parse failure, including on empty
     * input, returns empty text.
     */
    private fun formatDate(date: String): String {
        return try {
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)


            LocalDateTime.parse(date, formatter)
                .format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.ENGLISH))

        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * One card's data: the raw date key shared by all of its entries.
     */
    data class DateEntity(
        val date: String,
        val listOfDrug: List<MedTrackDetailsDTO.Data>
    )

}

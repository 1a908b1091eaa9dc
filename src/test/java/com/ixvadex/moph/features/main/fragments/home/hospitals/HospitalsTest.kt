/*
 * Tests the health facility map, list, filter and details screens under Robolectric against the
 * test backend, with deviceAt setting permission and position before each launch. List checks read
 * row texts, where a distance follows " | " once a position is known. The filter helper opens the
 * filter screen, chooses pharmacies and confirms, and returnTo hands that result to the list. Two
 * tests deny location first and answer the permission request by hand. They check that the list
 * still appears without distances, and that a chosen filter survives a later location fix.
 */
package com.ixvadex.moph.features.main.fragments.home.hospitals

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.ixvadex.moph.R
import com.ixvadex.moph.databinding.ToolbarSecondaryBinding
import com.ixvadex.moph.features.main.fragments.deviceAt
import com.ixvadex.moph.features.main.waitFor
import com.ixvadex.moph.features.main.fragments.launch
import com.ixvadex.moph.features.main.fragments.next
import com.ixvadex.moph.features.main.fragments.pins
import com.ixvadex.moph.features.main.fragments.returnTo
import com.ixvadex.moph.features.main.fragments.rows
import com.ixvadex.moph.features.main.fragments.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import stubs.backend.BackendServer
import stubs.playservices.ShadowBitmapDescriptor
import stubs.playservices.ShadowMarker

/** Hospitals and health facilities: map, list, filter, details, against stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class HospitalsTest {
    @get:Rule
    val backend = BackendServer.Rule()

    /**
     * Waits for the first non-empty rows; each entry is one row's texts joined by " | ".
     */
    private fun HospitalsListActivity.names() =
        waitFor { bindingR.hospitalsRV.rows().takeIf { it.isNotEmpty() } }

    /** The list's filter screen, with pharmacies chosen and OK tapped. */
    private fun HospitalsListActivity.choosePharmacies(): HospitalsFilterActivity {
        ToolbarSecondaryBinding.bind(topBar!!).filterBtn.performClick()
        return next(HospitalsFilterActivity::class.java).apply {
            // The pharmacy label is tapped to select that type before OK sends the choice back.
            bindingR.typesRv.tap("صيدلية")
            bindingR.okBtn.performClick()
        }
    }

    @Test
    fun mapPinsEachFacilityByTypeAndItsCardOpens() {
        deviceAt(33.89, 35.50)
        val screen = launch(HospitalsActivity::class.java)
        val map = waitFor { screen.map?.pins()?.takeIf { it.markers.size > 1 } }
        // 13 markers are the 12 facilities the list shows plus the device's own pin.
        assertEquals(13, map.markers.size)
        val pharmacy = map.markers.single { it.title == "Hamra Pharmacy" }
        val icon = Shadow.extract<ShadowMarker>(pharmacy).pinIcon
        // The shadow records which drawable built the icon: pharmacies get the yellow pin.
        assertEquals(R.drawable.ic_pin_yellow, Shadow.extract<ShadowBitmapDescriptor>(icon).source)
        map.click(pharmacy)
        assertEquals(View.VISIBLE, screen.bindingR.detailsContainerCl.visibility)
        assertEquals("صيدلية" to "70100006", screen.bindingR.typeTv.text.toString() to screen.bindingR.phoneNumberTv.text.toString())
        // The type label takes the same color as the pin for that type.
        assertEquals(screen.getColor(R.color.pin_yellow), screen.bindingR.typeTv.currentTextColor)
        screen.bindingR.usernameText.setText("Pharmacy")
        // Typing narrows the pins at once, keeping the device's pin first; two pharmacies match.
        assertEquals(listOf("You", "Hamra Pharmacy", "Nabatieh Pharmacy"), map.markers.map { it.title })
    }

    @Test
    fun listIsNearestFirstFromTheDevicesPosition() {
        deviceAt(33.27, 35.20) // Tyre, in the south
        val list = launch(HospitalsListActivity::class.java)
        // The first name, cut before its distance, is the facility closest to the southern
        // position.
        assertEquals("Tyre Primary Care Centre", list.names().first().substringBefore(" |"))
        list.bindingR.searchText.setText("pharm")
        // The search ignores case and keeps distance order, so from here the pharmacy first in
        // filterByTypeNarrowsTheList's expected order comes second.
        assertEquals(listOf("Nabatieh Pharmacy", "Hamra Pharmacy"), list.names().map { it.substringBefore(" |") })
    }

    @Test
    fun refusedLocationStillListsEveryFacility() {
        deviceAt(33.27, 35.20, grant = false)
        val list = launch(HospitalsListActivity::class.java)
        // The request is read back from the shadow so the denial can be answered with its own code
        // and permission list.
        val request = waitFor { shadowOf(list).lastRequestedPermission }
        // The denial is delivered by calling the callback directly, with one PERMISSION_DENIED for
        // each permission asked.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("Beirut General Hospital", list.names().first()) // by order, with no distance
        // All 12 facilities still list when location is refused.
        assertEquals(12, list.bindingR.hospitalsRV.adapter!!.itemCount)
    }

    @Test
    fun filterByTypeNarrowsTheList() {
        deviceAt(33.89, 35.50)
        val list = launch(HospitalsListActivity::class.java)
        list.names()
        assertEquals(12, list.bindingR.hospitalsRV.adapter!!.itemCount)
        val filter = list.choosePharmacies()
        // The filter returns the chosen type keys as a string ArrayList; pharmacy is the only key
        // here.
        assertEquals(listOf("pharmacy"), shadowOf(filter).resultIntent.getStringArrayListExtra("types"))
        filter.returnTo(list)
        val narrowed = waitFor { list.bindingR.hospitalsRV.rows().takeIf { it.size == 2 } }
        assertEquals(listOf("Hamra Pharmacy", "Nabatieh Pharmacy"), narrowed.map { it.substringBefore(" |") })
    }

    @Test
    fun filterChosenBeforeTheLocationFixStaysOn() {
        // Location is denied first, so the list has no fix when the filter is chosen.
        deviceAt(33.89, 35.50, grant = false)
        val list = launch(HospitalsListActivity::class.java)
        val request = waitFor { shadowOf(list).lastRequestedPermission }
        val filter = list.choosePharmacies()
        filter.returnTo(list)
        waitFor { list.bindingR.hospitalsRV.rows().takeIf { it.size == 2 } }
        // Now granted and positioned, so the granted callback below can obtain a fix.
        deviceAt(33.89, 35.50)
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // A " | " in every row means each row carries a distance, so the list was rebuilt from the
        // fix. The check after it confirms the rebuild kept the pharmacy filter.
        val nearest = waitFor { list.bindingR.hospitalsRV.rows().takeIf { rows -> rows.isNotEmpty() && rows.all { " | " in it } } }
        assertEquals(listOf("Hamra Pharmacy", "Nabatieh Pharmacy"), nearest.map { it.substringBefore(" |") })
    }

    @Test
    fun detailsShowTheFacilityAndDialIt() {
        deviceAt(33.89, 35.50)
        val list = launch(HospitalsListActivity::class.java)
        list.names()
        // Row 0 is the nearest facility from this position, checked by name on the details screen.
        list.bindingR.hospitalsRV.getChildAt(0).performClick()
        val details = next(HospitalDetailsActivity::class.java)
        assertEquals("Beirut General Hospital", details.bindingR.titleTv.text.toString())
        assertEquals("مستشفى بيروت العام", details.bindingR.titleArabicTv.text.toString())
        details.bindingR.phoneIv.performClick()
        val dial = shadowOf(details).nextStartedActivity
        // The phone icon starts a dial intent, not a call, with the facility's number as a tel:
        // URI.
        assertEquals(Intent.ACTION_DIAL to "tel:70100000", dial.action to dial.dataString)
    }
}

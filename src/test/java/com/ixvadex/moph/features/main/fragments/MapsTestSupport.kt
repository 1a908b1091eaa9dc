package com.ixvadex.moph.features.main.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.ixvadex.moph.features.main.nextStarted
import com.ixvadex.moph.features.main.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import stubs.playservices.ShadowGoogleMap

/** The device is at [latitude], [longitude]; [grant]: the user has allowed location access. */
fun deviceAt(latitude: Double, longitude: Double, grant: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
    )
}

fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

/** The screen the app asked for last, opened with the intent it sent. */
fun <A : Activity> next(type: Class<A>): A = launch(type, nextStarted())

/** This screen's result, as [caller], which started it for a result, receives it. */
fun Activity.returnTo(caller: Activity) {
    val started = shadowOf(caller).peekNextStartedActivityForResult()
    shadowOf(caller).receiveResult(started.intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
}

fun GoogleMap.pins(): ShadowGoogleMap = Shadow.extract(this)

/** The texts of the rows a list shows, each row's texts joined by " | ". */
fun RecyclerView.rows(): List<String> = (0 until childCount).map { texts(getChildAt(it)).joinToString(" | ") }

/** A user's tap on the text [text] shown in [view]: the nearest clickable view around it gets it. */
fun View.tap(text: String) {
    var target: View? = waitFor { find(this) { it is TextView && it.isShown && it.text.toString() == text } }
    while (target != null && !target.isClickable) target = target.parent as? View
    target!!.performClick()
}

private fun find(view: View, match: (View) -> Boolean): View? =
    if (match(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

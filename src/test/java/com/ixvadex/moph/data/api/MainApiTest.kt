/*
 * Tests MainApi end to end under Robolectric. It is wired the way the app's modules wire it and
 * calls a local backend server that a JUnit rule keeps up around each test. Before each test,
 * buildApi makes one shared-preferences store and builds on it the session repository, the HTTP
 * client, the base caller with the public key and the main caller with the language repository.
 * Each test runs the suspend API calls inside runBlocking and checks the values that backend
 * returns: paging, filters, PIN verification, default body parameters and the error body of a
 * failing call.
 */
package com.ixvadex.moph.data.api

import android.app.Application
import com.google.gson.Gson
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.moph.data.DataModule
import com.ixvadex.moph.data.api.dto.ErrorDTO
import com.ixvadex.moph.data.repository.PrefLanguageRepository
import com.ixvadex.moph.data.repository.PrefSessionRepository
import com.ixvadex.moph.util.security.encrypt.AndroidStringToStringEncryptor
import com.ixvadex.moph.util.security.encrypt.SecurityModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** MainApi as the app's modules build it, against the backend replacement (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainApiTest {
    /**
     * Kotlin needs the get: target so that JUnit finds the annotation on the public getter. The
     * rule then wraps every test.
     */
    @get:Rule
    val backend = BackendServer.Rule()

    /**
     * Assigned anew in buildApi before each test, so tests share no caller state.
     */
    private lateinit var api: MainApi

    @Before
    fun buildApi() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = DataModule.providesSharedPreferences(app)
        // The session and the language repository share one preferences store, so what one writes
        // the other's callers can read.
        val session = PrefSessionRepository(prefs, DataModule.provideGson(), AndroidStringToStringEncryptor(SecurityModule.provideKeyAlias(), prefs))
        val client = ApiModule.provideApiClient(DataModule.provideOkHttpClient(app), session)
        // The public key comes from a lambda, so it is read from the app only when the caller
        // invokes it.
        val base = ApiModule.provideBaseApiCaller(client, ApiModule.provideGson(), session, SecurityModule.provideCrossPlatformEncryptor()) {
            ApiModule.providePublicRsaKey(app)
        }
        api = MainApi(ApiModule.provideMainApiCaller(base, session, PrefLanguageRepository(prefs)), session)
    }

    @Test
    fun pagesAndSettings() = runBlocking {
        assertEquals("3.0.22", api.getAppSetting().androidVersion)
        assertEquals(3, api.getOnboarding().size)
        assertEquals("من نحن", api.getAboutUs().title)
        assertEquals(listOf(1, 2, 3), api.getDirectories().map { it.order })
        assertTrue(api.getJobs().careerLink!!.startsWith("https://"))
    }

    @Test
    fun homeAndNewsPaging() = runBlocking {
        assertEquals(5, api.getHomePageData().news!!.size)
        // nextPage is a string. After page 1 it names page 2, and on page 3, the last one, it is
        // null and only one item is left.
        assertEquals("2", api.getNews(1).nextPage)
        val last = api.getNews(3)
        assertEquals(null to 1, last.nextPage to last.data!!.size)
    }

    @Test
    fun hospitalsByTypeNearestFirst() = runBlocking {
        assertTrue(api.getHospitalsFilterData().types!!.any { it.label == "صيدلية" && it.value == "pharmacy" })
        // The type filter keeps pharmacies only, and the order shows that results come nearest
        // first from the given point.
        val found = api.getHospitals(longitude = 35.50, latitude = 33.89, types = listOf("pharmacy"), governorates = null, search = null, from = null, to = null)
        assertEquals(listOf("Hamra Pharmacy", "Nabatieh Pharmacy"), found.map { it.name })
        assertTrue(found.all { it.hospitalType == "صيدلية" } && found[0].distance!! < found[1].distance!!)
    }

    @Test
    fun drugsSearchScanAndSimilar() = runBlocking {
        // The result list holds a single page object. With the search "para" it has three names
        // and no next page, while a null search, on the next line, has a second page.
        val page = api.getDrugs(1, "para").result!!.single()
        assertEquals(listOf("Doliprane", "Panadol", "Paracetamol") to null, page.data!!.map { it.name } to page.nextPage)
        assertEquals("2", api.getDrugs(1, null).result!!.single().nextPage)
        val scanned = api.scanBarcode("(01)00628100000005(17)301231(10)L1").result!!
        assertEquals("Amoxicillin", scanned.name)
        assertEquals(listOf("Amoxil"), api.getSimilarDrug(scanned.code).result!!.map { it.name })
    }

    @Test
    fun medTrackPinAndRecords() = runBlocking {
        val sent = api.sendPinMedTrack("70123456")
        // A wrong code gives verified false rather than an exception, so one transaction can still
        // be verified afterwards.
        assertEquals(false, api.verifyPinMedTrack(sent.transactionId, "100200300", "x").verified)
        // BackendServer.sms gives the PIN that was sent to that phone number, so this verification
        // succeeds and returns the three records.
        val records = api.verifyPinMedTrack(sent.transactionId, "100200300", BackendServer.sms("70123456"))
        assertEquals(true to 3, records.verified to records.data!!.size)
        val info = api.getMedTrackInfo("100200300", "LB123456").data!!
        assertEquals("2024-12-05T09:00:00" to "Rima Haddad", info.first().date to info.first().patientName)
    }

    @Test
    fun nurseries() = runBlocking {
        assertEquals(listOf("list", "map", null), api.getNurseries().list!!.map { it.navigationType })
        assertEquals(2, api.getNurserySection("1").sections!!.size)
        assertTrue(api.getNurseriesFilter().scores!!.any { it.minScore == null && it.maxScore == null })
        // Filtering by score 1 leaves two nurseries, and the first one carries its colour as a hex
        // string.
        val excellent = api.getNurseriesList(33.89, 35.50, governorates = null, scores = listOf(1), search = null).nurseries!!
        assertEquals(listOf("Little Stars", "Olive Tree"), excellent.map { it.name })
        assertEquals("#2E7D32", excellent[0].color)
        assertEquals(2, api.getAdvancedNurseryInformation("3").nurseryInfo!!.size)
    }

    @Test
    fun contactUsAndPlayerIdCarryTheDefaultParams() = runBlocking {
        api.contactUs("someone@mail.example", "Prices", "Hello")
        api.setPlayerId("token-1")
        // The last inbox entry is the contact message. Reading isJsonNull on device_model fails
        // the test if the field is absent, so the check proves the default parameters were added
        // to the body.
        val kept = BackendServer.inbox().last()
        assertEquals("Prices", kept["subject"].asString)
        assertTrue(!kept["device_model"].isJsonNull)
    }

    @Test
    fun errorAnswerFailsTheCallWithTheErrorBody() = runBlocking {
        // If no exception is thrown, the cast of null fails, and any other exception type fails
        // the cast too. Either way the test fails.
        val error = runCatching { api.getNurserySection("99") }.exceptionOrNull() as ApiCallerException
        val body = Gson().fromJson(error.errorBody!!.string(), ErrorDTO::class.java)
        // The HTTP status on the exception and the code inside the JSON error body must both be
        // 404.
        assertEquals(404 to 404, error.code to body.error!!.code)
        assertTrue(body.error!!.message!!.isNotEmpty())
    }
}

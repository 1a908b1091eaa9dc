package com.ixvadex.moph.data.api

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.request.ApiCallerRequestBuilder
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO
import com.ixvadex.moph.data.api.dto.AppSettingsDTO
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import com.ixvadex.moph.data.api.dto.JobsDTO
import com.ixvadex.moph.data.api.dto.MainDTO
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
import com.ixvadex.moph.data.api.dto.MedTrackInfoDTO
import com.ixvadex.moph.data.api.dto.MinistryGuideDTO
import com.ixvadex.moph.data.api.dto.NewsDTO
import com.ixvadex.moph.data.api.dto.NurseriesDTO
import com.ixvadex.moph.data.api.dto.NurseriesListDTO
import com.ixvadex.moph.data.api.dto.NurserySectionDTO
import com.ixvadex.moph.data.api.dto.OnBoardingDTO
import com.ixvadex.moph.data.api.dto.ScanDrugDTO
import com.ixvadex.moph.data.api.dto.SendPinMedTrackDTO
import com.ixvadex.moph.data.api.dto.SimilarDrugDTO
import com.ixvadex.moph.data.api.dto.StaticPagesDTO
import com.ixvadex.moph.data.repository.domain.SessionRepository
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Each endpoint builds a fresh request, sets its method and body between the two hook passes, then
 * blocks on the call inside the caller's dispatcher.
 */
class MainApi @Inject constructor(
  @Named("main")
  private val apiCaller: ApiCaller,
  private val session: SessionRepository
) {

  /** Resolves [path] against the base URL and applies the caller's request builders. */
  private fun createRequestBuilder(path: String): ApiCallerRequestBuilder {
    // Path resolution follows the usual relative-URL rules, so a base path without a trailing
    // slash loses its last segment. If there is no base, or the path cannot be resolved against
    // it, the path must be an absolute URL or toHttpUrl throws.
    val urlBuilder = apiCaller.baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    val requestBuilder = ApiCallerRequestBuilder(apiCaller.gson, apiCaller.defaultEncryption, urlBuilder)

    // These hooks run before the endpoint sets its method and body, so anything the endpoint sets
    // afterwards overrides what they set.
    apiCaller.onRequestBuilders.forEach { requestBuilderAction ->
      requestBuilderAction.invoke(requestBuilder)
    }
    return requestBuilder
  }

  /** Sets a JSON body and turns the request into a POST. */
  private fun postJson(requestBuilder: ApiCallerRequestBuilder, body: JsonObject.() -> Unit) {
    requestBuilder.jsonBody(body)
    // This fails with IllegalArgumentException before any call is made, if jsonBody left no body
    // builder.
    val bodyBuilder = requireNotNull(requestBuilder.currentBodyBuilder) { "Invalid POST request: body is missing" }
    requestBuilder.post(bodyBuilder.build())
  }

  /** Applies the caller's after-request builders and creates the call. */
  private fun buildCall(requestBuilder: ApiCallerRequestBuilder): Call {
    // These hooks see the final method and body. They must run before the URL is rebuilt below, so
    // that their path and query changes are included.
    apiCaller.afterRequestBuilders.forEach { requestBuilderAction ->
      requestBuilderAction.invoke(requestBuilder)
    }
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())

    val request = requestBuilder.build()

    // The call is only created here. Each Call can be executed once, so a retry needs a new call
    // from buildCall.
    return apiCaller.okHttpClient.newCall(request)
  }

  /** Runs the call on the caller's dispatcher and parses the (decrypted) response body. */
  private suspend inline fun <reified T> execute(call: Call): T {
    val decryption = apiCaller.defaultDecryption
    // With no dispatcher configured, the blocking execute runs on the caller's own thread.
    return withContext(apiCaller.defaultDispatcher ?: EmptyCoroutineContext) {
      // use closes the response even when parsing throws. A network failure surfaces as an
      // IOException from execute.
      call.execute().use { response ->
        if (T::class == Unit::class) {
          Unit as T
        } else {
          // A missing body becomes an empty string, which Gson parses to null.
          val body = response.body?.string().orEmpty()
          // If there is no decryptor, or it returns null, the raw body is parsed as is.
          val json = decryption?.decrypt(body) ?: body
          apiCaller.gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
      }
    }
  }

  suspend fun setPlayerId(playerId: String?) {
    val requestBuilder = createRequestBuilder("notifications/player-id")
    postJson(requestBuilder) {
      addProperty("player_id", playerId)
    }
    // The return type is Unit, so only the request's outcome matters, not the response content.
    return execute(buildCall(requestBuilder))
  }

  suspend fun getAppSetting(): AppSettingsDTO {
    val requestBuilder = createRequestBuilder("pages/general-settings")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getOnboarding(): List<OnBoardingDTO> {
    val requestBuilder = createRequestBuilder("pages/walkthrough")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getAboutUs(): StaticPagesDTO {
    val requestBuilder = createRequestBuilder("pages/about-us")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getTerms(): StaticPagesDTO {
    val requestBuilder = createRequestBuilder("pages/terms")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getJobs(): JobsDTO {
    val requestBuilder = createRequestBuilder("pages/careers")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getDirectories(): List<MinistryGuideDTO> {
    val requestBuilder = createRequestBuilder("pages/directories")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getHomePageData(): MainDTO {
    val requestBuilder = createRequestBuilder("pages/main")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getNews(page: Int?): NewsDTO {
    val requestBuilder = createRequestBuilder("pages/news")
    requestBuilder.addQueryParameter("page", page.toString())
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getHospitalsFilterData(): HospitalFilterDTO {
    val requestBuilder = createRequestBuilder("pages/hospital-filters")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getHospitals(
    longitude: Double?,
    latitude: Double?,
    types: List<String>?,
    governorates: List<Int>?,
    search: String?,
    from: String?,
    to: String?
  ): List<HospitalsDTO> {
    val requestBuilder = createRequestBuilder("hospitals")
    postJson(requestBuilder) {
      addProperty("longitude", longitude)
      addProperty("latitude", latitude)
      // A null list becomes a JSON null member rather than an empty array.
      add("types", apiCaller.gson.toJsonTree(types))
      add("governorates", apiCaller.gson.toJsonTree(governorates))
      addProperty("search", search)
      addProperty("from", from)
      addProperty("to", to)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getDrugs(page: Int, search: String?): DrugDTO {
    val requestBuilder = createRequestBuilder("pages/drugs")
    requestBuilder.addQueryParameter("page", page.toString())
    // the search filter is only sent when it has content
    if (search != null && search.isNotBlank()) {
      requestBuilder.addQueryParameter("search", search)
    }
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun contactUs(email: String?, subject: String?, message: String?) {
    val requestBuilder = createRequestBuilder("pages/contact-us")
    postJson(requestBuilder) {
      addProperty("email", email)
      addProperty("subject", subject)
      addProperty("message", message)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun sendPinMedTrack(mobile: String?): SendPinMedTrackDTO {
    val requestBuilder = createRequestBuilder("pages/send-pin")
    postJson(requestBuilder) {
      addProperty("mobile", mobile)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun verifyPinMedTrack(transactionId: String?, uhId: String?, pin: String?): MedTrackDetailsDTO {
    val requestBuilder = createRequestBuilder("pages/verify-pin")
    postJson(requestBuilder) {
      addProperty("transaction_id", transactionId)
      addProperty("uhid", uhId)
      addProperty("pin", pin)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun scanBarcode(barcode: String?): ScanDrugDTO {
    val requestBuilder = createRequestBuilder("pages/barcode")
    postJson(requestBuilder) {
      addProperty("token", barcode)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getSimilarDrug(code: String?): SimilarDrugDTO {
    val requestBuilder = createRequestBuilder("pages/similar")
    postJson(requestBuilder) {
      addProperty("drug_code", code)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getMedTrackInfo(patientId: String?, idNumber: String?): MedTrackInfoDTO {
    val requestBuilder = createRequestBuilder("pages/meditrack-info")
    postJson(requestBuilder) {
      addProperty("patient_id", patientId)
      addProperty("patient_id_type", idNumber)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getNurseries(): NurseriesDTO {
    val requestBuilder = createRequestBuilder("pages/nursery_main")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getNurserySection(id: String?): NurserySectionDTO {
    val requestBuilder = createRequestBuilder("pages/nursery_sections/" + id)
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getNurseriesFilter(): CustodyFilterDTO {
    val requestBuilder = createRequestBuilder("pages/nurseries-filters")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  suspend fun getNurseriesList(
    latitude: Double?,
    longitude: Double?,
    governorates: List<Int>?,
    scores: List<Int>?,
    search: String?
  ): NurseriesListDTO {
    val requestBuilder = createRequestBuilder("nurseries")
    postJson(requestBuilder) {
      addProperty("latitude", latitude)
      addProperty("longitude", longitude)
      addProperty("search", search)
      // Null filter lists go out as JSON null rather than an empty array.
      add("governorates", apiCaller.gson.toJsonTree(governorates))
      add("scores", apiCaller.gson.toJsonTree(scores))
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getAdvancedNurseryInformation(id: String?): AdvancedNurseryInformationDTO {
    val requestBuilder = createRequestBuilder("nurseries/information/" + id)
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }
}

/*
 * Builds HTTP requests through an injected ApiCaller, runs them and turns the JSON answers into
 * DTOs. Each public endpoint method follows the same order. createRequestBuilder resolves the path
 * and runs the caller's request hooks. The method then adds query parameters or a JSON body
 * through postJson. buildCall runs the after-request hooks and creates an OkHttp call, and execute
 * runs that call on the caller's dispatcher and parses the result with Gson, failing with
 * ApiCallerException on a non-success status. performCall is a separate callback path: it enqueues
 * a call and resumes a suspended coroutine with a NurseriesListDTO, picking the result form by
 * comparing classes.
 */
package com.ixvadex.moph.data.api

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.ixvadex.modules.api.apicaller.ApiCaller
import com.ixvadex.modules.api.apicaller.ApiCallerEncryption
import com.ixvadex.modules.api.apicaller.DataObject
import com.ixvadex.modules.api.apicaller.exception.ApiCallerException
import com.ixvadex.modules.api.apicaller.request.ApiCallerRequestBuilder
import com.ixvadex.modules.api.apicaller.response.ApiCallerResponseHandler
import com.ixvadex.modules.api.apicaller.response.Ignored
import com.ixvadex.moph.data.api.dto.AdvancedNurseryInformationDTO
import com.ixvadex.moph.data.api.dto.AppSettingsDTO
import com.ixvadex.moph.data.api.dto.CustodyFilterDTO
import com.ixvadex.moph.data.api.dto.DrugDTO
import com.ixvadex.moph.data.api.dto.HospitalFilterDTO
import com.ixvadex.moph.data.api.dto.HospitalsDTO
import com.ixvadex.moph.data.api.dto.JobsDTO
import com.ixvadex.moph.data.api.dto.MainDTO
import com.ixvadex.moph.data.api.dto.MedTrackDetailsDTO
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
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * Enqueues the call on OkHttp's threads instead of blocking, and suspends until onResponse or
 * onFailure resumes the continuation; cancelling the coroutine runs the registered handler with
 * the call.
 */
internal suspend inline fun performCall(call: Call, caller: ApiCaller, encryption: ApiCallerEncryption): NurseriesListDTO {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(NurseriesListCancelHandler(call))
        call.enqueue(object : Callback {
            @Suppress("UNCHECKED_CAST")
            override fun onResponse(call: Call, response: Response) {
                try {
                    val gson = caller.gson
                    // A fresh handler is made for each response, and the caller's onResponse hooks
                    // configure it, including onDecrypt, before any body is read.
                    val handler = ApiCallerResponseHandler(gson)
                    caller.onResponse.invoke(handler)
                    when {
                        // Branches are tried top to bottom against the fixed result class, so the
                        // same branch is taken on every response; the Response and Headers
                        // branches come before the status check and so apply even to error
                        // statuses.
                        Response::class.java == NurseriesListDTO::class.java ->
                            continuation.resumeWith(Result.success(handler.onDecrypt.invoke(response, encryption) as NurseriesListDTO))
                        Headers::class.java == NurseriesListDTO::class.java ->
                            continuation.resumeWith(Result.success(response.headers as NurseriesListDTO))
                        // On a success status, Ignored returns without reading the body, a 204
                        // fails because there is nothing to parse, and anything else is decrypted
                        // and converted by result type below.
                        response.isSuccessful -> continuation.resumeWith(
                            if (NurseriesListDTO::class.java == Ignored::class.java)
                                Result.success(Ignored as NurseriesListDTO)
                            else if (response.code == HttpURLConnection.HTTP_NO_CONTENT)
                                Result.failure(ApiCallerException(response))
                            else Result.success(
                                handler.onDecrypt.invoke(response, encryption).run {
                                    // Chooses the conversion from the result class: Unit, raw
                                    // body, text, a DataObject wrapper, a collection, or plain
                                    // Gson parsing as the fallback.
                                    when {
                                        Unit::class.java == NurseriesListDTO::class.java -> Unit
                                        ResponseBody::class.java == NurseriesListDTO::class.java -> body
                                        String::class.java == NurseriesListDTO::class.java -> {
                                            val contentType = body!!.contentType()
                                            // A JSON string primitive is unwrapped and other JSON
                                            // is re-serialized, so a body of "abc" gives abc while
                                            // {"a":1} gives the text {"a":1}; non-JSON bodies are
                                            // returned as read.
                                            if ((contentType?.type == "application") && (contentType.subtype == "json")) caller.gson.fromJson(body!!.charStream(), JsonElement::class.java).let {
                                                if (it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it)
                                            } else body!!.string()
                                        }
                                        // Same as the String case, except that text/html bodies go
                                        // through HtmlCompat in legacy mode, so <b>Hi</b> becomes
                                        // Hi with a bold span.
                                        CharSequence::class.java == NurseriesListDTO::class.java -> {
                                            val contentType = body!!.contentType()
                                            if ((contentType?.type == "application") && (contentType.subtype == "json")) caller.gson.fromJson(body!!.charStream(), JsonElement::class.java).let {
                                                if (it is JsonPrimitive && it.isString) it.asString else caller.gson.toJson(it)
                                            } else if ((contentType?.type == "text") && (contentType.subtype == "html")) HtmlCompat.fromHtml(
                                                body!!.string(),
                                                HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                null,
                                                null
                                            )
                                            else body!!.string()
                                        }
                                        // The body is read as a map of string keys to values, and
                                        // that map is wrapped in a DataObject.
                                        DataObject::class.java.isAssignableFrom(NurseriesListDTO::class.java) ->
                                            DataObject(caller.gson.fromJson<Map<String, Any?>>(body!!.charStream(), NurseriesMapTypeToken().type)!!) as NurseriesListDTO
                                        Collection::class.java.isAssignableFrom(NurseriesListDTO::class.java)
                                                || Array<Any>::class.java.isAssignableFrom(NurseriesListDTO::class.java) -> {
                                            // Takes the element type from the token's first type
                                            // argument, so E from List<E>; if the token's type is
                                            // not parameterized, the cast throws and the catch
                                            // below fails the call.
                                            val typeArg = (NurseriesListDtoSingleTypeToken().type as ParameterizedType).actualTypeArguments[0]
                                            // If the element type is a DataObject, each JSON
                                            // object is parsed to a map and wrapped. A wildcard
                                            // such as ? extends E is checked through its upper
                                            // bounds, and when no bound is a DataObject the body
                                            // is parsed straight into the DTO type.
                                            if (typeArg is Class<*> && DataObject::class.java.isAssignableFrom(typeArg))
                                                caller.gson.fromJson<List<Map<String, Any?>>>(body!!.charStream(), NurseriesMapListTypeToken().type)!!.map { DataObject(it) } as NurseriesListDTO
                                            else if (typeArg is WildcardType) {
                                                typeArg.upperBounds.find { it is Class<*> && DataObject::class.java.isAssignableFrom(it) }
                                                    ?.run {
                                                        caller.gson.fromJson<List<Map<String, Any?>>>(body!!.charStream(), NurseriesMapListWildcardTypeToken().type)!!
                                                            .map { DataObject(it) }
                                                    } ?: caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListDtoWildcardTypeToken().type)
                                            } else caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListDtoTypeToken().type)
                                        }
                                        else -> caller.gson.fromJson<NurseriesListDTO>(body!!.charStream(), NurseriesListDtoTypeToken().type)
                                    }
                                } as NurseriesListDTO
                            )
                        )
                        else -> continuation.resumeWith(Result.failure(ApiCallerException(response.run {
                            // copy the error body into memory before handing the response on
                            val body = body!!
                            // Reading the whole body here keeps the exception's response readable
                            // after the finally block closes the original response.
                            val buffer = Buffer()
                            body.source().readAll(buffer)
                            newBuilder().body(
                                buffer.asResponseBody(
                                    body.contentType(),
                                    body.contentLength()
                                )
                            ).build()
                        })))
                    }
                } catch (e: Throwable) {
                    // throwIfFatal sees the error first; the coroutine resumes with the failure
                    // only if that call returns normally.
                    caller.throwIfFatal(e)
                    continuation.resumeWith(Result.failure(e))
                } finally {
                    // A 204 is handed on inside ApiCallerException, which still reads its body.
                    if (Response::class.java != NurseriesListDTO::class.java && ResponseBody::class.java != NurseriesListDTO::class.java && response.code != HttpURLConnection.HTTP_NO_CONTENT) response.close()
                }
            }

            // Network-level failures resume the coroutine with the IOException; if resuming itself
            // throws, that error is passed to throwIfFatal and then printed instead of being
            // propagated.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    continuation.resumeWith(Result.failure(e))
                } catch (e: Throwable) {
                    caller.throwIfFatal(e)
                    e.printStackTrace()
                }
            }
        })
    }
}

/**
 * Wraps the ApiCaller injected under the name main. Every endpoint goes through the private
 * helpers below, so the caller's base URL, hooks, Gson and decryption apply the same way to each
 * request.
 */
class MainApi @Inject constructor(
  @Named("main")
  private val apiCaller: ApiCaller,
  private val session: SessionRepository
) {

  /** Resolves [path] against the base URL and applies the caller's request builders. */
  private fun createRequestBuilder(path: String): ApiCallerRequestBuilder {
    // A relative path resolves against the base URL, so a base path ending in api/ gives
    // api/pages/news for pages/news. Without the trailing slash, the last base segment is
    // replaced. With no base URL, the path must be absolute or toHttpUrl throws.
    val urlBuilder = apiCaller.baseHttpUrl?.newBuilder(path) ?: path.toHttpUrl().newBuilder()
    // Carries the caller's Gson and default encryption into the builder used by the body helpers.
    val requestBuilder = ApiCallerRequestBuilder(apiCaller.gson, apiCaller.defaultEncryption, urlBuilder)

    // These hooks run before the endpoint sets its method, query or body, so later endpoint
    // settings can override anything they set.
    apiCaller.onRequestBuilders.forEach { requestBuilderAction ->
      requestBuilderAction.invoke(requestBuilder)
    }
    return requestBuilder
  }

  /** Sets a JSON body and turns the request into a POST. */
  private fun postJson(requestBuilder: ApiCallerRequestBuilder, body: JsonObject.() -> Unit) {
    // The lambda fills a temporary Gson JsonObject, whose entries are then copied into the
    // request's JSON body; a null argument passed to addProperty is stored as JsonNull.
    requestBuilder.jsonBody { JsonObject().apply(body).entrySet().forEach { (key, value) -> put(key, value) } }
    // Fails with IllegalArgumentException if jsonBody left no body builder.
    val bodyBuilder = requireNotNull(requestBuilder.currentBodyBuilder) { "Invalid POST request: body is missing" }
    requestBuilder.post(bodyBuilder.build())
  }

  /** Applies the caller's after-request builders and creates the call. */
  private fun buildCall(requestBuilder: ApiCallerRequestBuilder): Call {
    // After-request hooks run once the endpoint has set its method and body, so they see the
    // finished request.
    apiCaller.afterRequestBuilders.forEach { requestBuilderAction ->
      requestBuilderAction.invoke(requestBuilder)
    }
    // The URL is taken from the resolved path builder only after the hooks have run, so any path
    // changes they make are included.
    requestBuilder.url(requestBuilder.resolvedPathBuilder.build())

    val request = requestBuilder.build()

    // The call is only created here; execute runs it.
    return apiCaller.okHttpClient.newCall(request)
  }

  /** Runs the call on the caller's dispatcher and parses the (decrypted) response body. */
  private suspend inline fun <reified T> execute(call: Call): T {
    // The default decryption is read once per call, when execution starts.
    val decryption = apiCaller.defaultDecryption
    // With no default dispatcher, EmptyCoroutineContext keeps the caller's context, so the
    // blocking execute occupies the calling coroutine's thread.
    return withContext(apiCaller.defaultDispatcher ?: EmptyCoroutineContext) {
      // use closes the response after parsing or after the error is thrown.
      call.execute().use { response ->
        // An error answer fails the call with its body kept readable, for AppExceptionFactory.
        if (!response.isSuccessful) throw ApiCallerException(response.newBuilder().body(response.body.string().toResponseBody(response.body.contentType())).build())
        // Unit endpoints such as setPlayerId and contactUs never read or parse a success body, so
        // an empty answer works for them.
        if (T::class == Unit::class) {
          Unit as T
        } else {
          // The caller's response hooks are applied to a new handler, whose onDecrypt turns the
          // raw response into one with a readable body.
          val body = ApiCallerResponseHandler(apiCaller.gson).apply(apiCaller.onResponse).onDecrypt(response, decryption).body
          // The response hooks decrypt the body; with no decryption it is parsed as is.
          val json = body.string()
          // Because execute is inline with a reified T, the anonymous TypeToken captures the full
          // type, so List<OnBoardingDTO> parses its elements as OnBoardingDTO instead of plain
          // maps.
          apiCaller.gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
      }
    }
  }

  /**
   * Posts the id under player_id; a null id is sent as JSON null, and the answer body is ignored.
   */
  suspend fun setPlayerId(playerId: String?) {
    val requestBuilder = createRequestBuilder("notifications/player-id")
    postJson(requestBuilder) {
      addProperty("player_id", playerId)
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getAppSetting(): AppSettingsDTO {
    val requestBuilder = createRequestBuilder("pages/general-settings")
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  /**
   * The list type is passed through execute, so the JSON array is parsed element by element into
   * OnBoardingDTO.
   */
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
    // A null page leaves out the page parameter entirely; page 2, for example, adds page=2.
    page?.let { requestBuilder.addQueryParameter("page", it.toString()) }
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
      // toJsonTree turns a list such as [1, 2] into a JSON array, and a null list into JsonNull.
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
    // Unlike getNews, the page is always sent here.
    requestBuilder.addQueryParameter("page", page.toString())
    // the search filter is only sent when it has content
    if (search != null && search.isNotBlank()) {
      requestBuilder.addQueryParameter("search", search)
    }
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }

  /**
   * Posts the three fields, with null fields sent as JSON null; the result is Unit, so only the
   * status decides success.
   */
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

  /**
   * Posts the transaction id, uhid and pin as a JSON object, and parses the answer as
   * MedTrackDetailsDTO.
   */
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

  suspend fun getMedTrackInfo(patientId: String?, idNumber: String?): MedTrackDetailsDTO {
    val requestBuilder = createRequestBuilder("pages/meditrack-info")
    postJson(requestBuilder) {
      addProperty("patient_id", patientId)
      // The idNumber argument is sent under the patient_id_type key.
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
    // The id is joined as text, so id 7 gives pages/nursery_sections/7, and a null id gives the
    // segment null.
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
    // Every key is always present: null coordinates or search are sent as JSON null, and null
    // lists as JsonNull. NurseriesListJsonBody, by contrast, leaves out empty lists.
    postJson(requestBuilder) {
      addProperty("latitude", latitude)
      addProperty("longitude", longitude)
      addProperty("search", search)
      add("governorates", apiCaller.gson.toJsonTree(governorates))
      add("scores", apiCaller.gson.toJsonTree(scores))
    }
    return execute(buildCall(requestBuilder))
  }

  suspend fun getAdvancedNurseryInformation(id: String?): AdvancedNurseryInformationDTO {
    // As with nursery sections, the id is appended as text, so a null id becomes the segment null.
    val requestBuilder = createRequestBuilder("nurseries/information/" + id)
    requestBuilder.get()
    return execute(buildCall(requestBuilder))
  }
}

/*
 * STAND-IN: the backend replacement for the app's server at https://backend.example/api/ (not the
 * real service). A small HTTPS server on this machine that answers every endpoint MainApi calls from
 * the data file data.json next to this class, doing the work from each request: search, paging,
 * filters by type, governorate and score, distance order from the sent position, a PIN that
 * pages/send-pin issues and pages/verify-pin checks, contact messages that it keeps, barcode look-up.
 * It also serves the images the data names (/media/<name>: small solid-colour PNGs it draws).
 * Errors come in the app's error shape: {"error": {"code", "message", "debugger"}}.
 *
 * Use:
 *   BackendServer.start()         starts it once per JVM (later calls, from any class loader, return
 *                                 at once); returns the address it listens on
 *   BackendServer.stop()          stops it (a launcher calls this before it exits)
 *   @get:Rule val backend = BackendServer.Rule()    in a JUnit test (or as a @ClassRule): start()
 *   BackendServer.sms(mobile)     the last PIN that pages/send-pin "texted" to that mobile
 *   BackendServer.lastSms()       the last PIN it "texted" to any mobile (the phone's last SMS)
 *   BackendServer.inbox()         the messages pages/contact-us received, oldest first
 *   BackendServer.setting(name, json)   what its operators change: a field of pages/general-settings
 *                                 (JSON text, e.g. a newer "android_version"); null puts back the file's
 *   BackendServer.outage(down)    while down, every /api/ call is answered 503 (maintenance)
 *   BackendServer.player(id)      what notifications/player-id received for that player id (push token)
 *
 * The JVM needs these settings (the pom's surefire argLine sets them; a launcher must too):
 *   -Djdk.net.hosts.file=target/backend/hosts   maps backend.example to the server's address
 *   -Djavax.net.ssl.trustStore=target/backend/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * The pom makes the certificate with keytool (generate-test-resources): target/backend/server.p12
 * holds the server's key (read from -Dbackend.keyStore, default: next to the trust store),
 * truststore.p12 its certificate. The server listens on 127.0.0.1:443; when another run on this
 * machine holds that port it takes 127.0.0.2, 127.0.0.3 ... and writes its address into the hosts file.
 */
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.junit.rules.ExternalResource

object BackendServer {
    private const val HOST = "backend.example"
    private const val PASSWORD = "changeit"
    private const val NEWS_PAGE = 5
    private const val DRUGS_PAGE = 10
    private const val PIN_MINUTES = 5L
    private const val PIN_ATTEMPTS = 3

    /** JVM-wide keys (Robolectric loads test classes in its own class loader; properties are shared). */
    private const val ADDRESS = "stubs.backend.address"
    private const val SMS = "stubs.backend.sms."
    private const val LAST_SMS = "stubs.backend.sms"
    private const val INBOX = "stubs.backend.inbox"
    private const val SETTING = "stubs.backend.setting."
    private const val OUTAGE = "stubs.backend.outage"
    private const val PLAYER = "stubs.backend.player."

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val data: JsonObject by lazy {
        BackendServer::class.java.getResourceAsStream("data.json")!!.reader(Charsets.UTF_8)
            .use { JsonParser.parseReader(it).asJsonObject }
    }
    private var server: HttpsServer? = null
    private val random = SecureRandom()
    private val pins = ConcurrentHashMap<String, Pin>()

    private class Pin(val mobile: String, val pin: String, val expires: Long, var attempts: Int = 0)

    /** JUnit rule: the server runs (once per JVM) before the test. */
    class Rule : ExternalResource() {
        override fun before() {
            start()
        }
    }

    @Synchronized
    fun start(): String {
        System.getProperty(ADDRESS)?.let { return it }
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            FileInputStream(keyStoreFile()).use { load(it, PASSWORD.toCharArray()) }
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        val started = bind()
        started.httpsConfigurator = HttpsConfigurator(tls)
        started.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        started.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        started.start()
        val address = started.address.address.hostAddress
        System.getProperty("jdk.net.hosts.file")?.let { File(it).writeText("$address $HOST\n") }
        server = started
        System.setProperty(ADDRESS, address)
        return address
    }

    @Synchronized
    fun stop() {
        server?.stop(0) ?: return
        server = null
        System.clearProperty(ADDRESS)
    }

    fun sms(mobile: String): String? = System.getProperty(SMS + mobile)

    fun lastSms(): String? = System.getProperty(LAST_SMS)

    fun setting(name: String, json: String?) {
        if (json == null) System.clearProperty(SETTING + name) else System.setProperty(SETTING + name, json)
    }

    fun outage(down: Boolean) {
        if (down) System.setProperty(OUTAGE, "true") else System.clearProperty(OUTAGE)
    }

    fun player(id: String): JsonObject? =
        System.getProperty(PLAYER + id)?.let { JsonParser.parseString(it).asJsonObject }

    fun inbox(): List<JsonObject> =
        (0 until (System.getProperty(INBOX)?.toInt() ?: 0)).map {
            JsonParser.parseString(System.getProperty("$INBOX.$it")).asJsonObject
        }

    private fun keyStoreFile(): File =
        System.getProperty("backend.keyStore")?.let(::File)
            ?: File(File(System.getProperty("javax.net.ssl.trustStore") ?: error("no -Djavax.net.ssl.trustStore: see BackendServer.kt")).parentFile, "server.p12")

    private fun bind(): HttpsServer {
        for (last in 1..20) {
            try {
                return HttpsServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, last.toByte())), 443), 0)
            } catch (e: BindException) {
                if (last == 20) throw e
            }
        }
        error("unreachable")
    }

    // ---------------------------------------------------------------- requests and replies

    private class Fail(val status: Int, val key: String, val debugger: String) : Exception(debugger)

    private class Req(val exchange: HttpExchange, val path: String) {
        val method: String = exchange.requestMethod
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val body: JsonObject by lazy {
            val text = exchange.requestBody.reader(Charsets.UTF_8).readText()
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { throw Fail(400, "bad_request", "body is not a JSON object") }
        }

        fun get(answer: () -> JsonElement?): JsonElement = expect("GET", answer)
        fun post(answer: () -> JsonElement?): JsonElement = expect("POST", answer)
        private fun expect(wanted: String, answer: () -> JsonElement?): JsonElement {
            if (method != wanted) throw Fail(405, "method", "$method $path: only $wanted")
            return answer() ?: throw Fail(404, "not_found", "$path: nothing there")
        }

        /** A body member under its name or one of its other names; JSON null and absent are null. */
        fun member(vararg names: String): JsonElement? = names.firstNotNullOfOrNull { body.get(it)?.takeUnless(JsonElement::isJsonNull) }
        fun str(vararg names: String): String? = member(*names)?.let { if (it.isJsonPrimitive) it.asString.trim() else null }
        fun num(name: String): Double? = member(name)?.let { runCatching { it.asDouble }.getOrNull() }
        fun list(vararg names: String): List<String> =
            (member(*names) as? JsonArray)?.mapNotNull { el -> el.takeIf { it.isJsonPrimitive }?.asString } ?: emptyList()

        /** Where the device is, when it sent a position (0/0 is "no fix yet"). */
        fun position(): Pair<Double, Double>? {
            val lat = num("latitude") ?: return null
            val lng = num("longitude") ?: return null
            return if (lat == 0.0 && lng == 0.0) null else lat to lng
        }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val lang = if (exchange.requestHeaders.getFirst("Language") == "en") "en" else "ar"
        val req = Req(exchange, path)
        try {
            when {
                path.startsWith("/media/") -> image(exchange, path.removePrefix("/media/"))
                path.startsWith("/api/") && System.getProperty(OUTAGE) != null -> throw Fail(503, "unavailable", "outage")
                path.startsWith("/api/") -> send(exchange, 200, localize(route(req, path.removePrefix("/api/")), lang))
                else -> throw Fail(404, "not_found", "$path is outside /api/ and /media/")
            }
        } catch (fail: Fail) {
            val error = JsonObject().apply {
                addProperty("code", fail.status)
                add("message", message(fail.key))
                addProperty("debugger", fail.debugger)
            }
            send(exchange, fail.status, localize(JsonObject().apply { add("error", error) }, lang))
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, JsonObject().apply { add("error", JsonObject().apply { addProperty("code", 500); addProperty("debugger", e.toString()) }) })
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.responseHeaders.add("Cache-Control", "no-store")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(req: Req, path: String): JsonElement = when (path) {
        "notifications/player-id" -> req.post { playerId(req) }
        "pages/general-settings" -> req.get { settings() }
        "pages/walkthrough" -> req.get { data["walkthrough"] }
        "pages/about-us", "pages/terms" -> req.get { data["pages"].asJsonObject[path.removePrefix("pages/")] }
        "pages/careers" -> req.get { JsonObject().apply { add("career_link", data["career_link"]) } }
        "pages/directories" -> req.get { array(objects("directories").filter { it.flag("publish") }.sortedBy { it.int("order") }) }
        "pages/main" -> req.get { main() }
        "pages/news" -> req.get { news(req) }
        "pages/hospital-filters" -> req.get { filters("types", "hospital_types") }
        "hospitals" -> req.post { hospitals(req) }
        "pages/drugs" -> req.get { drugs(req) }
        "pages/contact-us" -> req.post { contactUs(req) }
        "pages/send-pin" -> req.post { sendPin(req) }
        "pages/verify-pin" -> req.post { verifyPin(req) }
        "pages/barcode" -> req.post { barcode(req) }
        "pages/similar" -> req.post { similar(req) }
        "pages/meditrack-info" -> req.post { medTrackInfo(req) }
        "pages/nursery_main" -> req.get { data["nursery_main"] }
        "pages/nurseries-filters" -> req.get { filters("scores", "scores") }
        "nurseries" -> req.post { nurseries(req) }
        else -> {
            val id = URLDecoder.decode(path.substringAfterLast('/'), "UTF-8")
            when (path.substringBeforeLast('/')) {
                "pages/nursery_sections" -> req.get { nurserySection(id) }
                "nurseries/information" -> req.get { nurseryInformation(id) }
                else -> throw Fail(404, "not_found", "no endpoint $path")
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    private fun playerId(req: Req): JsonElement {
        val player = req.str("player_id") ?: throw Fail(422, "bad_request", "player_id is missing")
        System.setProperty(PLAYER + player, req.body.toString())
        return ok(null)
    }

    private fun settings(): JsonElement = data["settings"].asJsonObject.deepCopy().apply {
        System.getProperties().stringPropertyNames().filter { it.startsWith(SETTING) }.forEach {
            add(it.removePrefix(SETTING), JsonParser.parseString(System.getProperty(it)))
        }
    }

    private fun main(): JsonElement = JsonObject().apply {
        add("news", array(publishedNews().take(NEWS_PAGE)))
        add("youtube", data["youtube"])
        add("medicines_link", data["medicines_link"])
    }

    private fun publishedNews(): List<JsonObject> =
        objects("news").filter { it.flag("publish") }
            .sortedWith(compareByDescending<JsonObject> { it.text("date") }.thenBy { it.int("order") })

    private fun news(req: Req): JsonElement = page(publishedNews(), req.query["page"], NEWS_PAGE)

    /** One page of [items]: {count, total_pages, data, next_page, prev_page}; pages count from 1. */
    private fun page(items: List<JsonObject>, asked: String?, size: Int): JsonObject {
        val number = asked?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pages = (items.size + size - 1) / size
        return JsonObject().apply {
            addProperty("count", items.size)
            addProperty("total_pages", pages)
            add("data", array(items.drop((number - 1) * size).take(size)))
            addProperty("next_page", if (number < pages) (number + 1).toString() else null)
            addProperty("prev_page", if (number > 1) (number - 1).toString() else null)
        }
    }

    private fun filters(name: String, key: String): JsonElement = JsonObject().apply {
        add(name, data[key])
        add("governorates", data["governorates"])
    }

    private fun hospitals(req: Req): JsonElement {
        val types = req.list("types")
        val governorates = req.list("governorates")
        val search = req.str("search").orEmpty()
        val here = req.position()
        val from = req.str("from")?.toDoubleOrNull()
        val to = req.str("to")?.toDoubleOrNull()
        val labels = objects("hospital_types").associate { it.text("value") to it["label"] }
        val found = objects("hospitals")
            .filter { it.flag("publish") }
            .filter { types.isEmpty() || it.text("type") in types }
            .filter { governorates.isEmpty() || it.text("governorate_id") in governorates }
            .filter { search.isEmpty() || it.contains(search, "name", "arabic_name") }
            .map { hospital ->
                hospital.deepCopy().apply {
                    add("hospital_type", labels[hospital.text("type")])
                    remove("type")
                    addProperty("governorate_id", hospital.text("governorate_id"))
                    add("governorate_name", governorateName(hospital))
                    placeFrom(here)
                }
            }
            .filter { here == null || it.distance() in (from ?: 0.0)..(to ?: Double.MAX_VALUE) }
        return array(if (here == null) found.sortedBy { it.int("order") } else found.sortedBy { it.distance() })
    }

    private fun drugs(req: Req): JsonElement {
        val search = req.query["search"]?.trim().orEmpty()
        val found = objects("drugs")
            .filter { search.isEmpty() || it.contains(search, "name", "code", "ingredients") }
            .sortedBy { it.text("name").lowercase() }
            .map(::drug)
        return JsonObject().apply {
            add("disclaimer", data["drug_disclaimer"])
            add("result", JsonArray().apply { add(page(found, req.query["page"], DRUGS_PAGE)) })
        }
    }

    /** A drug as the app reads it (without the server's own flags). */
    private fun drug(stored: JsonObject): JsonObject = stored.deepCopy().apply { remove("recalled") }

    private fun contactUs(req: Req): JsonElement {
        val email = req.str("email").orEmpty()
        val subject = req.str("subject").orEmpty()
        val message = req.str("message").orEmpty()
        if (email.isEmpty() || subject.isEmpty() || message.isEmpty()) throw Fail(422, "required", "email, subject and message are needed")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw Fail(422, "email", "not an e-mail address: $email")
        val kept = JsonObject().apply {
            addProperty("email", email)
            addProperty("subject", subject)
            addProperty("message", message)
            addProperty("language", req.exchange.requestHeaders.getFirst("Language"))
            addProperty("device_model", req.str("device_model"))
        }
        synchronized(System.getProperties()) {
            val count = System.getProperty(INBOX)?.toInt() ?: 0
            System.setProperty("$INBOX.$count", kept.toString())
            System.setProperty(INBOX, (count + 1).toString())
        }
        return ok("sent")
    }

    private fun mobile(text: String?): String = text.orEmpty().filter(Char::isDigit).removePrefix("961")

    private fun sendPin(req: Req): JsonElement {
        val mobile = mobile(req.str("mobile"))
        if (mobile.length !in 7..8) return ok("mobile", success = false)
        // digits 0-9 whatever the JVM's locale: an SMS PIN is typed on a number pad
        val pin = "%04d".format(Locale.ROOT, random.nextInt(10_000))
        val transaction = UUID.randomUUID().toString()
        pins[transaction] = Pin(mobile, pin, System.currentTimeMillis() + PIN_MINUTES * 60_000)
        System.setProperty(SMS + mobile, pin)
        System.setProperty(LAST_SMS, pin)
        return ok("pin_sent").apply { addProperty("transactionId", transaction) }
    }

    private fun verifyPin(req: Req): JsonElement {
        val transaction = req.str("transaction_id", "transactionId").orEmpty()
        val uhid = req.str("uhid").orEmpty()
        val pending = pins[transaction]
        val failure = when {
            pending == null || pending.expires < System.currentTimeMillis() -> "pin_expired"
            pending.attempts >= PIN_ATTEMPTS -> "pin_attempts"
            pending.pin != req.str("pin") -> "pin_wrong".also { pending.attempts++ }
            else -> null
        }
        if (failure != null) {
            return ok(failure, success = false).apply { addProperty("verified", false); add("data", JsonArray()) }
        }
        pins.remove(transaction)
        val patient = objects("patients").firstOrNull {
            (it.text("uhid") == uhid || it.text("id_number") == uhid) && it.text("mobile") == pending!!.mobile
        }
        val records = patient?.let(::records).orEmpty()
        return ok(if (records.isEmpty()) "no_records" else "verified").apply {
            addProperty("verified", true)
            add("data", array(records))
        }
    }

    /** A patient's records, newest first, each with the patient's fields and its display line. */
    private fun records(patient: JsonObject): List<JsonObject> =
        patient["records"].asJsonArray.map { it.asJsonObject }.sortedByDescending { it.text("Date") }.map { record ->
            record.deepCopy().apply {
                addProperty("UHID", patient.text("uhid"))
                for (key in listOf("PatientName", "Gender", "DateOfBirth", "AmanId")) add(key, patient[key])
                addProperty("formatted_string", listOf("MedicationName", "Strength", "DosageForm").joinToString(" ") { record.text(it) })
            }
        }

    private fun medTrackInfo(req: Req): JsonElement {
        val uhid = req.str("patient_id", "patientId").orEmpty()
        val idNumber = req.str("patient_id_type", "idNumber").orEmpty()
        val patient = objects("patients").firstOrNull { it.text("uhid") == uhid && it.text("id_number").equals(idNumber, true) }
            ?: throw Fail(404, "patient", "no patient $uhid with ID $idNumber")
        val records = records(patient)
        return ok(if (records.isEmpty()) "no_records" else "verified").apply { add("data", array(records)) }
    }

    /**
     * Reads a scanned code: a GS1 element string, raw (FNC1 = ASCII 29) or human-readable
     * ("(01)...(17)...(10)...(21)..."), a plain EAN-13/GTIN or a drug code.
     */
    private fun barcode(req: Req): JsonElement {
        val token = req.str("token", "barcode").orEmpty()
        val fields = gs1(token)
        val gtin = (fields["01"] ?: token.filter(Char::isDigit)).trimStart('0')
        val stored = objects("drugs").firstOrNull { it.text("gtin").trimStart('0') == gtin && gtin.isNotEmpty() || it.text("code") == token }
            ?: throw Fail(404, "unregistered", "no drug with GTIN or code '$token'")
        if (stored.flag("recalled")) throw Fail(422, "recalled", "${stored.text("name")} is recalled")
        val expiry = fields["17"]?.let { yymmdd ->
            runCatching {
                val date = LocalDate.of(2000 + yymmdd.take(2).toInt(), yymmdd.substring(2, 4).toInt(), 1)
                if (yymmdd.takeLast(2) == "00") date.plusMonths(1).minusDays(1) else date.withDayOfMonth(yymmdd.takeLast(2).toInt())
            }.getOrNull() ?: throw Fail(422, "bad_request", "expiry '$yymmdd' is not a date")
        }
        if (expiry != null && expiry.isBefore(LocalDate.now())) throw Fail(422, "expired", "expired on $expiry")
        return JsonObject().apply {
            add("disclaimer", data["drug_disclaimer"])
            add("result", drug(stored).apply {
                addProperty("ExpiryDate", expiry?.toString())
                addProperty("LotNumber", fields["10"])
                addProperty("SerialNumber", fields["21"])
            })
        }
    }

    private fun gs1(token: String): Map<String, String> {
        val fixed = mapOf("01" to 14, "17" to 6, "11" to 6, "15" to 6)
        val fields = mutableMapOf<String, String>()
        if (token.startsWith("(")) {
            Regex("\\((\\d{2,4})\\)([^(]*)").findAll(token).forEach { fields[it.groupValues[1]] = it.groupValues[2] }
            return fields
        }
        var rest = token.removePrefix("]d2").removePrefix("\u001d")
        if (!rest.startsWith("01") || rest.length < 16) return fields
        while (rest.length > 2) {
            val ai = rest.take(2)
            val length = fixed[ai]
            val value = if (length != null) rest.drop(2).take(length) else rest.drop(2).substringBefore('\u001d')
            fields[ai] = value
            rest = rest.drop(2 + value.length).removePrefix("\u001d")
            if (length == null && ai !in listOf("10", "21")) break
        }
        return fields
    }

    private fun similar(req: Req): JsonElement {
        val code = req.str("drug_code", "code").orEmpty()
        val drug = objects("drugs").firstOrNull { it.text("code") == code }
        val similar = if (drug == null) emptyList() else objects("drugs").filter {
            it !== drug && (it.text("atc") == drug.text("atc") || it.text("ingredients").equals(drug.text("ingredients"), true))
        }
        return JsonObject().apply {
            add("disclaimer", data["drug_disclaimer"])
            add("result", array(similar.sortedBy { it.text("name").lowercase() }.map(::drug)))
        }
    }

    private fun nurserySection(id: String): JsonElement? =
        data["nursery_sections"].asJsonObject[id]?.asJsonObject?.deepCopy()?.apply {
            add("sections", array(this["sections"].asJsonArray.map { it.asJsonObject }.filter { it.flag("publish") }.sortedBy { it.int("order") }))
        }

    /** The score band a nursery falls in: min <= score <= max; a band with no bounds holds the unscored. */
    private fun band(nursery: JsonObject): JsonObject? {
        val score = nursery["score"].takeUnless(JsonElement::isJsonNull)?.asDouble
        return objects("scores").firstOrNull { band ->
            val min = band["min_score"].takeUnless(JsonElement::isJsonNull)?.asDouble
            val max = band["max_score"].takeUnless(JsonElement::isJsonNull)?.asDouble
            if (score == null) min == null && max == null
            else (min != null || max != null) && score >= (min ?: Double.MIN_VALUE) && score <= (max ?: Double.MAX_VALUE)
        }
    }

    private fun nurseries(req: Req): JsonElement {
        val governorates = req.list("governorates")
        val scores = req.list("scores", "score")
        val search = req.str("search").orEmpty()
        val here = req.position()
        val found = objects("nurseries")
            .filter { governorates.isEmpty() || it.text("governorate_id") in governorates }
            .filter { scores.isEmpty() || band(it)?.text("id") in scores }
            .filter { search.isEmpty() || it.contains(search, "name", "arabic_name") }
            .map { nursery ->
                nursery.deepCopy().apply {
                    remove("answers")
                    val band = band(nursery)
                    add("color", band?.get("color"))
                    add("pin_icon", band?.get("pin_icon"))
                    add("governorate_name", governorateName(nursery))
                    placeFrom(here)
                }
            }
        return JsonObject().apply {
            add("text", data["nurseries_text"])
            add("text2", data["nurseries_text2"])
            add("scores", data["scores"])
            add("nurseries", array(if (here == null) found.sortedBy { it.int("id") } else found.sortedBy { it.distance() }))
        }
    }

    private fun nurseryInformation(id: String): JsonElement? {
        val nursery = objects("nurseries").firstOrNull { it.text("id") == id } ?: return null
        val answers = nursery["answers"].asJsonObject
        var next = 0
        val groups = objects("nursery_info_groups").map { group ->
            group.deepCopy().apply {
                remove("questions")
                add("data", array(group["questions"].asJsonArray.mapIndexed { order, question ->
                    JsonObject().apply {
                        addProperty("id", nursery.int("id") * 100 + ++next)
                        addProperty("nursery_id", nursery.int("id"))
                        addProperty("order", order + 1)
                        addProperty("publish", true)
                        add("title", question.asJsonArray[1])
                        add("body", answers[question.asJsonArray[0].asString])
                    }
                }))
            }
        }
        return JsonObject().apply {
            add("text", data["nurseries_text"])
            add("nursery_details_link", nursery["nursery_details_link"])
            add("nursery_info", array(groups))
        }
    }

    // ---------------------------------------------------------------- images

    /** GET /media/<name>: a PNG of the colour, size and shape (square or circle) the data gives it. */
    private fun image(exchange: HttpExchange, name: String) {
        val spec = data["media"].asJsonObject[name]?.asJsonObject ?: throw Fail(404, "not_found", "no image $name")
        val size = spec.int("size")
        val rgb = spec.text("color").removePrefix("#").toInt(16)
        val circle = spec.text("shape") == "circle"
        val pixels = ByteArrayOutputStream()
        for (y in 0 until size) {
            pixels.write(0)
            for (x in 0 until size) {
                val inside = !circle || (x - size / 2.0 + 0.5).pow(2) + (y - size / 2.0 + 0.5).pow(2) <= (size / 2.0).pow(2)
                pixels.write(byteArrayOf((rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte(), if (inside) -1 else 0))
            }
        }
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk(png, "IHDR", ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 6, 0, 0, 0)) } }.toByteArray())
        chunk(png, "IDAT", ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(pixels.toByteArray()) } }.toByteArray())
        chunk(png, "IEND", ByteArray(0))
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.responseHeaders.add("Cache-Control", "max-age=86400")
        exchange.sendResponseHeaders(200, png.size().toLong())
        exchange.responseBody.use { png.writeTo(it) }
    }

    private fun chunk(png: ByteArrayOutputStream, type: String, content: ByteArray) {
        val out = DataOutputStream(png)
        out.writeInt(content.size)
        val typed = type.toByteArray() + content
        out.write(typed)
        out.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }

    // ---------------------------------------------------------------- helpers

    private fun objects(key: String): List<JsonObject> = data[key].asJsonArray.map { it.asJsonObject }
    private fun array(items: List<JsonElement>): JsonArray = JsonArray().apply { items.forEach(::add) }
    private fun JsonObject.text(key: String): String = get(key)?.takeUnless(JsonElement::isJsonNull)?.asString.orEmpty()
    private fun JsonObject.int(key: String): Int = get(key).asInt
    private fun JsonObject.flag(key: String): Boolean = get(key)?.takeUnless(JsonElement::isJsonNull)?.asBoolean ?: false
    private fun JsonObject.distance(): Double = get("distance")?.takeUnless(JsonElement::isJsonNull)?.asDouble ?: 0.0

    /** Case-insensitive search in any of the given text members (localized ones in any language). */
    private fun JsonObject.contains(search: String, vararg keys: String): Boolean =
        keys.any { key -> texts(get(key)).any { it.contains(search, ignoreCase = true) } }

    private fun texts(element: JsonElement?): List<String> = when (element) {
        is JsonObject -> element.entrySet().flatMap { texts(it.value) }
        is JsonArray -> element.flatMap(::texts)
        null, is JsonNull -> emptyList()
        else -> listOf(element.asString)
    }

    private fun governorateName(item: JsonObject): JsonElement =
        objects("governorates").firstOrNull { it.text("id") == item.text("governorate_id") }?.get("name") ?: JsonNull.INSTANCE

    /** Adds distance (km, haversine) and its text from [here]; null when no position was sent. */
    private fun JsonObject.placeFrom(here: Pair<Double, Double>?) {
        if (here == null) {
            add("distance", JsonNull.INSTANCE)
            add("distance_formatted", JsonNull.INSTANCE)
            return
        }
        val (lat1, lng1) = Math.toRadians(here.first) to Math.toRadians(here.second)
        val (lat2, lng2) = Math.toRadians(get("latitude").asDouble) to Math.toRadians(get("longitude").asDouble)
        val a = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lng2 - lng1) / 2).pow(2)
        val km = Math.round(2 * 6371.0 * asin(sqrt(a)) * 100) / 100.0
        addProperty("distance", km)
        add("distance_formatted", JsonObject().apply {
            for (lang in listOf("ar", "en")) addProperty(lang, "%.1f %s".format(km, message("km")[lang].asString))
        })
    }

    private fun message(key: String): JsonObject = data["messages"].asJsonObject[key].asJsonObject

    /** {"success", "message"} (+ what the endpoint adds); [key] names a message of the data file. */
    private fun ok(key: String?, success: Boolean = true): JsonObject = JsonObject().apply {
        addProperty("success", success)
        if (key != null) add("message", message(key))
    }

    /** Texts of the data file stand as {"ar": ..., "en": ...}: each is replaced by the asked language. */
    private fun localize(element: JsonElement, lang: String): JsonElement = when {
        element is JsonObject && element.size() == 2 && element.has("ar") && element.has("en") -> element[lang]
        element is JsonObject -> JsonObject().apply { element.entrySet().forEach { (key, value) -> add(key, localize(value, lang)) } }
        element is JsonArray -> JsonArray().apply { element.forEach { add(localize(it, lang)) } }
        else -> element
    }
}

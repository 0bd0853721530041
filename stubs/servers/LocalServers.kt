// Stand-in for the servers the app talks to (sign-in, sports tracking data, coaching content, articles, account, cloud store, mail, help desk, sport and map images, remote configuration, the terms' PDF), on 127.0.0.1.
package servers

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * One HTTPS server on a free loopback port that answers each API under the path its base URL
 * keeps: /connect and /sports_user (sign-in), /sportstrackingdata/v2 (a user's stats summed from the stored activities,
 * share tokens), /dcm, /api/me (account),
 * /uploads (files posted to the tracking server's upload),
 * /cloudstore_functions, /api/1.0/messages (mail), /clientapi/1.0 (newsletter), /api/mobile/requests.json (help desk requests), /api (articles), /sports_images
 * and /maps (images), /legal/terms-of-use (a placeholder PDF). What the app posts is kept in memory and read
 * back; the catalogue comes from the content file. [start] points the app's base URLs at it through the "coach.servers"
 * system property, and makes this JVM trust its certificate.
 */
class LocalServers private constructor(contentText: String, private val dir: File) {

    private val json: ObjectMapper = jacksonObjectMapper()
    private val server: HttpsServer = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "https://127.0.0.1:${server.address.port}"

    /** The content file, its image paths made into addresses on this server. */
    private val content: Map<String, Any?> by lazy {
        json.readValue(contentText.replace("\"/sports_images/", "\"$url/sports_images/"), Map::class.java) as Map<String, Any?>
    }

    /** The remote configuration as published: the content file's values, and any a test publishes or withdraws. */
    val remoteConfig: MutableMap<String, String> by lazy {
        ConcurrentHashMap((content["remoteConfig"] as Map<*, *>).entries.associate { it.key.toString() to it.value.toString().replace("{servers}", url) })
    }

    /** Stored objects by collection name ("activities", "reviews", "user_favorites", …), then id. */
    private val store = ConcurrentHashMap<String, MutableMap<String, MutableMap<String, Any?>>>()
    private val codes = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val measureIds = java.util.concurrent.atomic.AtomicInteger()
    private val uploads = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    val mails: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())
    val requests: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    init {
        server.httpsConfigurator = HttpsConfigurator(tls())
        server.createContext("/") { exchange ->
            try {
                exchange.handle()
            } catch (e: Exception) {
                exchange.reply(500, mapOf("error" to e.toString()))
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun HttpExchange.handle() {
        val path = requestURI.path
        when {
            path.startsWith("/connect") -> signIn(path.removePrefix("/connect"))
            path.startsWith("/sports_user/") && (requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: "") !in tokens ->
                reply(401, mapOf("error" to "invalid token"))
            path.startsWith("/sports_user/") -> path.removePrefix("/sports_user/").let { singleton(it, (content["sportsUser"] as Map<*, *>)[it]) }
            path.startsWith("/signup") -> reply(200, "text/html", "<html><body>Profile complete</body></html>".toByteArray())
            path.startsWith("/sportstrackingdata/v2/") -> tracking(path.removePrefix("/sportstrackingdata/v2/"))
            path.startsWith("/dcm/") -> coaching(path.removePrefix("/dcm/").replace(Regex("^v[0-9.]+/"), ""))
            path == "/api/me" -> account()
            path == "/agconnect/remote_config" -> reply(200, remoteConfig)
            path == "/api" -> reply(200, mapOf("refs" to listOf(mapOf("id" to "master", "ref" to MASTER_REF, "label" to "Master", "isMasterRef" to true))))
            path == "/api/v1/documents/search" -> documents()
            path.startsWith("/cloudstore_functions/getProgramEndImage") -> reply(200, mapOf(
                "image_url" to "$url/sports_images/program_end/${query()["sport_id"] ?: 0}.jpg",
                "expiration_date" to System.currentTimeMillis() / 1000 + 3600))
            path.startsWith("/api/1.0/messages/") -> mail()
            path.startsWith("/clientapi/1.0/") -> { mails.add(body()); reply(200, mapOf("status" to "ok")) }
            path == "/api/mobile/requests.json" -> helpdesk()
            path.startsWith("/sports_images/") -> image(if (path.endsWith(".png")) "png" else "jpg", 0x4C8C2B)
            path.startsWith("/maps/") -> image("png", 0xD8E3D0)
            path.startsWith("/uploads/") -> uploads[path.removePrefix("/uploads/")]?.let { reply(200, it.first, it.second) } ?: reply(404, mapOf("error" to "not found"))
            path == "/legal/terms-of-use" -> pdf("Terms of use (placeholder)")
            else -> reply(404, mapOf("error" to "no such endpoint: $path"))
        }
    }

    // Sign-in: OpenID discovery, authorization (a redirect with a code, as after a user signs in),
    // tokens, logout.
    private fun HttpExchange.signIn(path: String) {
        val issuer = "$url/connect"
        when (path) {
            "/.well-known/openid-configuration" -> reply(200, mapOf(
                "issuer" to issuer,
                "authorization_endpoint" to "$issuer/authorize",
                "token_endpoint" to "$issuer/token",
                "end_session_endpoint" to "$issuer/logout",
                "jwks_uri" to "$issuer/jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("none")))
            "/authorize" -> {
                val q = query()
                val code = UUID.randomUUID().toString()
                codes[code] = q["client_id"] ?: ""
                redirect(q["redirect_uri"] + "?code=$code&state=" + URLEncoder.encode(q["state"] ?: "", "UTF-8"))
            }
            "/token" -> {
                val form = parse(String(bodyBytes()))
                val known = when (form["grant_type"]) {
                    "authorization_code" -> codes.remove(form["code"] ?: "") != null
                    "refresh_token" -> tokens.contains(form["refresh_token"] ?: "")
                    else -> false
                }
                if (!known) return reply(400, mapOf("error" to "invalid_grant"))
                val access = UUID.randomUUID().toString()
                val refresh = form["refresh_token"] ?: UUID.randomUUID().toString()
                tokens.add(access); tokens.add(refresh)
                reply(200, mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600, "refresh_token" to refresh))
            }
            // back to the app with the request's state, which the app checks
            "/logout" -> query().let { q -> redirect((q["post_logout_redirect_uri"] ?: "$url/") + (q["state"]?.let { "?state=" + URLEncoder.encode(it, "UTF-8") } ?: "")) }
            else -> reply(404, mapOf("error" to "no such endpoint"))
        }
    }

    // Sports tracking data: "me" and reference lists, then any collection kept as posted.
    private fun HttpExchange.tracking(path: String) {
        val parts = path.split('/').filter { it.isNotEmpty() }
        val name = parts.firstOrNull() ?: ""
        val references = content["references"] as Map<*, *>
        when {
            name == "me" -> singleton("profile", content["profile"])
            name == "users" && parts.getOrNull(2) == "stats" -> userStats(query()["type"] ?: "", query()["period"])
            // The user's latest measure of each kind (weight, height, heart rates), read when the app loads the user.
            name == "users" && parts.getOrNull(2) == "current_user_measures" ->
                page(store["user_measures"]?.values.orEmpty().groupBy { it["datatype"] }.map { it.value.maxBy { m -> m["date"].toString() } })
            name == "share_activities" && requestMethod == "POST" -> body().let { posted ->
                val share = mutableMapOf("id" to UUID.randomUUID().toString(), "user" to posted["user"],
                    "activity" to mapOf("id" to posted["activity"].toString().substringAfterLast('/')))
                store.getOrPut(name) { java.util.LinkedHashMap() }[share["id"] as String] = share
                reply(201, share)
            }
            // A file posted as a form's part is kept and served back at the address the answer gives.
            name == "upload" && requestMethod == "POST" -> UUID.randomUUID().toString().let { id ->
                uploads[id] = filePart()
                reply(201, mapOf("url" to "$url/uploads/$id"))
            }
            name in references && requestMethod == "GET" -> page(references[name] as List<*>)
            else -> collection(name, parts.getOrNull(1), "id") { id, posted ->
                val now = STD_DATE.format(Date())
                mapOf("id" to id, "@id" to "/v2/$name/$id", "createdAt" to now, "updatedAt" to now) +
                    if (name == "user_programs" && "userSessions" in posted) mapOf("userSessions" to userSessions(id, posted)) else emptyMap()
            }
        }
    }

    /** A user's totals: the stored activities' summaries summed by period (of [type]), sport and metric (98: sessions). */
    private fun HttpExchange.userStats(type: String, period: String?) {
        val all = store["activities"]?.values.orEmpty().map { (it["startdate"] as String).replace("-", "") to it }
        val sums = java.util.TreeMap<String, MutableMap<String, MutableMap<String, Long>>>()
        all.filter { period == null || it.first.startsWith(period) }.forEach { (date, activity) ->
            val key = if (type == "LifelySumup") "all" else date.take(if (type == "YearlySumup") 4 else 6)
            val metrics = sums.getOrPut(key) { java.util.TreeMap() }.getOrPut((activity["sport"] as String).substringAfterLast('/')) { java.util.TreeMap() }
            ((activity["dataSummaries"] as? Map<String, Number>).orEmpty() + ("98" to 1)).forEach { (id, value) -> metrics[id] = (metrics[id] ?: 0L) + value.toLong() }
        }
        val years = all.map { it.first.take(4).toInt() }.distinct().sorted()
        reply(200, mapOf("stats" to mapOf(type to sums), "activitiesYears" to years.withIndex().associate { it.index to it.value },
            "sports" to all.groupingBy { (it.second["sport"] as String).substringAfterLast('/') }.eachCount()))
    }

    /** A user program's sessions as posted, each kept as a user session of it, with the id that the answer gives back. */
    private fun userSessions(programId: String, posted: Map<String, Any?>) = (posted["userSessions"] as? List<Map<String, Any?>>).orEmpty().map {
        keepSession(it + ("userProgram" to "/v2/user_programs/$programId"))
    }

    /** A user session posted inside another object, kept under its own IRI as the tracking server does. */
    private fun keepSession(posted: Map<String, Any?>): Map<String, Any?> {
        val id = (posted["id"] as? String)?.substringAfterLast('/') ?: UUID.randomUUID().toString()
        val sessions = store.getOrPut("user_sessions") { java.util.LinkedHashMap() }
        val session = sessions[id].orEmpty() + posted.filterValues { v -> v != null } + mapOf("id" to id, "@id" to "/v2/user_sessions/$id")
        sessions[id] = session.toMutableMap()
        return session
    }

    private fun HttpExchange.page(items: List<*>) =
        reply(200, mapOf("hydra:member" to items, "hydra:totalItems" to items.size))

    /** GET lists (filtered by the query's plain fields) or reads one; POST adds; PUT merges; DELETE removes. */
    private fun HttpExchange.collection(
        name: String,
        id: String?,
        idField: String,
        made: (String, Map<String, Any?>) -> Map<String, Any?>
    ) {
        val items = store.getOrPut(name) { java.util.LinkedHashMap() }
        when (requestMethod) {
            "GET" -> if (id == null) {
                val filters = query().mapKeys { it.key.removeSuffix("[]") }.filterKeys { it != "page" }
                page(items.values.filter { item -> filters.all { (k, v) -> k !in item || refersTo(item[k], v) } })
            } else items[id]?.let { reply(200, it) } ?: reply(404, mapOf("error" to "not found"))
            "POST" -> {
                // Measures and storages are numbered (the client reads their id as a number); the rest get UUIDs.
                val newId = if (name == "user_measures" || name == "user_storages") "${measureIds.incrementAndGet()}" else UUID.randomUUID().toString()
                val posted = body().let { if (name == "activities") it + derived(it) else it }
                val item = posted + made(newId, posted)
                items[newId] = item.toMutableMap()
                reply(201, item)
            }
            "PUT", "PATCH" -> items[id]?.let { val posted = body(); it.putAll(posted + made(id!!, posted) - listOf("createdAt", "@id")); if (name == "activities") it.putAll(derived(it)); it[idField] = id; reply(200, it) }
                ?: reply(404, mapOf("error" to "not found"))
            "DELETE" -> if (items.remove(id) != null) reply(204, "", ByteArray(0)) else reply(404, mapOf("error" to "not found"))
        }
    }

    /** What the tracking server works out of an activity it keeps: its session's IRI, its flags, the measures its stream holds, empty lists for none. */
    private fun derived(activity: Map<String, Any?>): Map<String, Any?> {
        val stream = (activity["datastream"] as? Map<*, *>).orEmpty()
        val session = (activity["userSession"] as? Map<String, Any?>)?.let { keepSession(it)["@id"] } ?: activity["userSession"]
        return mapOf("userSession" to session, "trackFlag" to (activity["locations"] as? Map<*, *>).orEmpty().isNotEmpty(), "datastreamFlag" to stream.isNotEmpty(),
            "availableDatatypes" to stream.values.flatMap { (it as Map<*, *>).keys }.map { it.toString().toInt() }.distinct(),
            "correctedElevation" to (activity["correctedElevation"] ?: false), "thumbnail" to (activity["thumbnail"] ?: ""),
            "images" to (activity["images"] ?: emptyList<String>()), "tags" to (activity["tags"] ?: emptyList<String>()))
    }

    /** A stored field matches a query value as itself, as an IRI ending in it ("/v2/datatypes/22"), or as an object with that id. */
    private fun refersTo(field: Any?, value: String) =
        field.toString() == value || field.toString().endsWith("/$value") || (field as? Map<*, *>)?.get("id") == value

    /** One stored object per user (profile, identity, contact): GET reads it, PUT/PATCH merges into it. */
    private fun HttpExchange.singleton(key: String, seed: Any?) {
        val items = store.getOrPut("singletons") { ConcurrentHashMap() }
        val item = items.getOrPut(key) { HashMap((seed as? Map<String, Any?>) ?: emptyMap()) }
        if (requestMethod == "PUT" || requestMethod == "PATCH") item.putAll(body())
        reply(200, item)
    }

    // Coaching content ("DCM"): the catalogue from the content file, reviews as posted.
    private fun HttpExchange.coaching(path: String) {
        val q = query()
        fun list(key: String) = (content[key] as List<Map<String, Any?>>)
        fun brandAndGoal(item: Map<String, Any?>, goalKey: String) =
            (q["brand_id"] == null || item["BRAND_ID"].toString() == q["brand_id"]) &&
                (q[goalKey] == null || (item["GOAL"] ?: item["SIMPLE_GOAL"]).toString() == q[goalKey])
        fun byModel(key: String) = list(key).filter { it["MODEL_ID"] in (q["model_id"] ?: "").split(',') }
        fun one(key: String, wrapper: String) = list(key).firstOrNull { it["MODEL_ID"] == path.substringAfter('/').removeSuffix(".json") }
            ?.let { dcm(wrapper to it) } ?: dcm(404, "Not found")
        when {
            path == "brands.json" -> dcm("BRANDS" to list("brands"))
            path == "goals.json" -> dcm("GOALS" to list("goals").filter { brandAndGoal(it, "-") })
            path == "simple_goals.json" -> dcm("SIMPLE_GOALS" to list("simpleGoals").filter { brandAndGoal(it, "-") })
            path == "highlights.json" -> dcm("HIGHLIGHTS" to content["highlights"])
            path == "programs.json" -> dcm("PROGRAMS" to mapOf("PROGRAMS" to list("programs").filter { brandAndGoal(it, "goal_id") }))
            path == "programs_light.json" -> dcm("PROGRAMS" to byModel("programs"), "STATISTICS" to stats(byModel("programs")))
            path.startsWith("programs/") -> one("programs", "PROGRAM")
            path == "simple_sessions.json" -> dcm("SIMPLE_SESSIONS" to mapOf("SIMPLE_SESSION" to list("simpleSessions").filter { brandAndGoal(it, "simple_goal_id") }))
            path == "simple_sessions_light.json" -> dcm("SIMPLE_SESSIONS" to byModel("simpleSessions"), "STATISTICS" to stats(byModel("simpleSessions")))
            path.startsWith("simple_sessions/") -> one("simpleSessions", "SIMPLE_SESSION")
            path == "reviews/stats.json" -> dcm("STATISTICS" to (q["ressources"] ?: "").split(',').map { stat(it) })
            path == "reviews.json" && requestMethod == "POST" -> {
                val post = body()
                val now = DCM_DATE.format(Date())
                val review = post.filterKeys { it in REVIEW_FIELDS } + mapOf(
                    "TOKEN" to UUID.randomUUID().toString(), "RESSOURCE" to post["RESSOURCE_ID"],
                    "BRAND_ID" to (post["BRAND"] as? Map<*, *>)?.let { it["ID"] ?: it["id"] }, "CREATED_AT" to now, "UPDATED_AT" to now)
                store.getOrPut("reviews") { java.util.LinkedHashMap() }[review["TOKEN"] as String] = review.toMutableMap()
                dcm("REVIEW" to review)
            }
            path == "reviews.json" -> {
                val found = reviews().filter { r ->
                    (q["ressource"] == null || r["RESSOURCE"] == q["ressource"]) &&
                        (q["brand_id"] == null || r["BRAND_ID"].toString() == q["brand_id"]) &&
                        (q["ldid"] == null || r["LDID"] == q["ldid"])
                }
                dcm("REVIEWS" to mapOf("REVIEW" to found), "STATISTICS" to found.map { it["RESSOURCE"] }.distinct().map { stat(it as String) })
            }
            path.startsWith("reviews/") -> {
                val token = path.removePrefix("reviews/").removeSuffix(".json")
                val review = store["reviews"]?.get(token) ?: return dcm(404, "Not found")
                if (requestMethod == "DELETE") {
                    store["reviews"]?.remove(token); dcm()
                } else {
                    review.putAll(body().filterKeys { it in REVIEW_FIELDS }); review["UPDATED_AT"] = DCM_DATE.format(Date())
                    dcm("REVIEW" to review)
                }
            }
            else -> dcm(404, "Not found")
        }
    }

    private fun reviews() = store["reviews"]?.values?.toList() ?: emptyList()

    private fun stats(items: List<Map<String, Any?>>) = items.map { stat(it["MODEL_ID"] as String) }

    /** A resource's review count and average mark (times 100, as the API gives it). */
    private fun stat(resource: String): Map<String, Any?> {
        val marks = reviews().filter { it["RESSOURCE"] == resource }.map { (it["MARK"] as Number).toDouble() }
        return mapOf("RESSOURCE" to resource, "REVIEWS_NB_TOTAL" to marks.size, "REVIEW_AVG" to if (marks.isEmpty()) 0 else Math.round(marks.average() * 100))
    }

    private fun HttpExchange.dcm(vararg fields: Pair<String, Any?>) = reply(200, mapOf("META" to meta(200, "OK")) + fields)

    private fun HttpExchange.dcm(status: Int, message: String) = reply(status, mapOf("META" to meta(status, message)))

    private fun meta(status: Int, message: String) = mapOf("STATUSCODE" to status, "MESSAGE" to message)

    // Articles: the content file's documents, searched by the query's predicates
    // ("[[:d = at(document.type, "article")][:d = any(document.id, ["A1","A2"])]]"), a page at a time.
    private fun HttpExchange.documents() {
        val q = query()
        if (q["ref"] != MASTER_REF) return reply(400, mapOf("error" to "unknown ref"))
        val predicates = PREDICATE.findAll(q["q"] ?: "").map { m ->
            m.groupValues[2] to QUOTED.findAll(m.groupValues[3]).map { it.groupValues[1] }.toSet()
        }.toList()
        val found = (content["documents"] as List<Map<String, Any?>>).filter { doc ->
            predicates.all { (field, values) -> leaves(fieldOf(doc, field)).any { it in values } }
        }
        val size = q["pageSize"]?.toInt() ?: 20
        val page = q["page"]?.toInt() ?: 1
        reply(200, mapOf("page" to page, "total_results_size" to found.size, "total_pages" to (found.size + size - 1) / size,
            "results" to found.drop((page - 1) * size).take(size)))
    }

    /** "document.type" and the like read the document's own keys; "my.<type>.<field>" reads its data. */
    private fun fieldOf(doc: Map<String, Any?>, field: String): Any? {
        val parts = field.split('.')
        return if (parts[0] == "document") doc[parts[1]]
        else ((doc["data"] as? Map<*, *>)?.get(parts[1]) as? Map<*, *>)?.get(parts.getOrNull(2))
    }

    /** Every plain value inside a field (a link's document id and slug, a list's items). */
    private fun leaves(value: Any?): List<String> = when (value) {
        null -> emptyList()
        is Map<*, *> -> value.values.flatMap { leaves(it) }
        is List<*> -> value.flatMap { leaves(it) }
        else -> listOf(value.toString())
    }

    private fun HttpExchange.account() {
        if ((query()["access_token"] ?: "") !in tokens) return reply(401, mapOf("error" to "invalid token"))
        reply(200, content["account"])
    }

    private fun HttpExchange.mail() {
        val message = body()["message"] as? Map<*, *> ?: emptyMap<String, Any?>()
        mails.add(message)
        reply(200, (message["to"] as? List<*> ?: emptyList<Any?>()).map {
            mapOf("email" to (it as Map<*, *>)["email"], "status" to "sent", "_id" to UUID.randomUUID().toString())
        })
    }

    // Help desk: a request posted is kept, its first comment as its description, and listed back.
    private fun HttpExchange.helpdesk() {
        if (requestMethod != "POST") return reply(200, mapOf("requests" to requests))
        val posted = body()["request"] as Map<String, Any?>
        val request = posted - "comment" + mapOf("id" to requests.size + 1, "description" to (posted["comment"] as Map<*, *>)["body"],
            "status" to "new", "created_at" to STD_DATE.format(Date()))
        requests.add(request)
        reply(201, mapOf("request" to request))
    }

    private fun HttpExchange.image(format: String, rgb: Int) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
        reply(200, if (format == "png") "image/png" else "image/jpeg", bytes)
    }

    /** A one-page PDF that shows [text] in a standard font, written here object by object. */
    private fun HttpExchange.pdf(text: String) {
        val content = "BT /F1 18 Tf 72 760 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        reply(200, "application/pdf", out.toString().toByteArray(Charsets.US_ASCII))
    }

    private fun HttpExchange.query(): Map<String, String> = parse(requestURI.rawQuery ?: "")

    private fun parse(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun HttpExchange.bodyBytes(): ByteArray {
        val stream = if (requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(requestBody) else requestBody
        return stream.readBytes()
    }

    private fun HttpExchange.body(): Map<String, Any?> {
        val bytes = bodyBytes()
        return if (bytes.isEmpty()) emptyMap() else json.readValue(bytes, Map::class.java) as Map<String, Any?>
    }

    /** A multipart form's first part: its content type and bytes. */
    private fun HttpExchange.filePart(): Pair<String, ByteArray> {
        val boundary = "\r\n--" + requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val part = String(bodyBytes(), Charsets.ISO_8859_1).substringBefore(boundary)
        val type = Regex("Content-Type: *([^\r]+)", RegexOption.IGNORE_CASE).find(part)?.groupValues?.get(1) ?: "application/octet-stream"
        return type to part.substringAfter("\r\n\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    private fun HttpExchange.redirect(location: String) {
        responseHeaders.add("Location", location)
        reply(302, "text/plain", ByteArray(0))
    }

    private fun HttpExchange.reply(status: Int, value: Any?) = reply(status, "application/json", json.writeValueAsBytes(value))

    private fun HttpExchange.reply(status: Int, type: String, bytes: ByteArray) {
        if (type.isNotEmpty()) responseHeaders.add("Content-Type", type)
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    /** A self-signed certificate for 127.0.0.1 (made once with the JDK's keytool), trusted by this JVM. */
    private fun tls(): SSLContext {
        val keys = File(dir, "servers.p12")
        val password = "servers".toCharArray()
        if (!keys.exists()) {
            dir.mkdirs()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "servers", "-keyalg", "EC", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-keystore", keys.path, "-storetype", "PKCS12",
                "-storepass", String(password)).inheritIO().start().waitFor()
            check(made == 0) { "keytool failed" }
        }
        val keyStore = KeyStore.getInstance("PKCS12").apply { FileInputStream(keys).use { load(it, password) } }
        val trust = KeyStore.getInstance("PKCS12").apply {
            load(null, password)
            setCertificateEntry("servers", keyStore.getCertificate("servers"))
        }
        val trusted = File(dir, "trusted.p12")
        FileOutputStream(trusted).use { trust.store(it, password) }
        System.setProperty("javax.net.ssl.trustStore", trusted.path)
        System.setProperty("javax.net.ssl.trustStorePassword", String(password))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")

        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }.trustManagers
        val client = SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }
        // The JDK's TLS sets up its named curves once per JVM, with the first security provider's EC parameters; made
        // now, before Robolectric puts Conscrypt first for a test (which refuses the binary curves), they stay usable.
        client.createSSLEngine()
        SSLContext.setDefault(client)
        HttpsURLConnection.setDefaultSSLSocketFactory(client.socketFactory)
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }

    companion object {
        /** The system property that the app's base URLs read. */
        const val SETTING = "coach.servers"

        private const val MASTER_REF = "master-ref"
        private val PREDICATE = Regex("""\[:d = (at|any)\(([^,]+), (.+?)\)]""")
        private val QUOTED = Regex("\"([^\"]*)\"")
        private val REVIEW_FIELDS = setOf("COMMENT", "MARK", "FIRSTNAME", "LASTNAME", "LANGUAGE", "LDID", "EMAIL")
        private val STD_DATE = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        private val DCM_DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        @Volatile
        private var running: LocalServers? = null

        /** Starts the servers once for this JVM (content from [contentFile]; keys in a folder of its own) and sets [SETTING] to their address. */
        @JvmStatic
        @Synchronized
        fun start(contentFile: File = File("stubs/servers/content.json"), dir: File = File("target/servers/${ProcessHandle.current().pid()}")): LocalServers =
            running ?: LocalServers(contentFile.readText(), dir).also {
                running = it
                System.setProperty(SETTING, it.url)
            }
    }
}

// Stand-in for the app's backend (base_url /api/, preferred source /preferred/, vista /vista/): answers computed from backend-data.json and the request.
package com.bradara.staff.standins

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import javax.imageio.ImageIO

class BackendServer(private val signIn: SignInServer) {
    val baseUrl = "http://${StandIns.HOST}:${StandIns.BACKEND_PORT}/api/"
    val preferredBaseUrl = "http://${StandIns.HOST}:${StandIns.BACKEND_PORT}/preferred/"
    val vistaBaseUrl = "http://${StandIns.HOST}:${StandIns.BACKEND_PORT}/vista/"

    private class HttpError(val status: Int, val error: String, message: String) : Exception(message)

    private class Req(
        val upn: String, val method: String, val vars: Map<String, String>,
        val query: List<Pair<String, String>>, val body: String
    ) {
        fun one(name: String) = query.param(name)
        fun all(name: String) = query.filter { it.first.equals(name, ignoreCase = true) }.map { it.second }
        /** Values of `Name`, `Name[]` and `Name[0]`, `Name[1]`... */
        fun indexed(name: String): List<String> {
            val re = Regex("${Regex.escape(name)}(\\[\\d*])?", RegexOption.IGNORE_CASE)
            return query.filter { re.matches(it.first) }.map { it.second.trim() }.filter { it.isNotEmpty() }
        }
        fun int(name: String): Int? = one(name)?.trim()?.let { it.toIntOrNull() ?: throw HttpError(400, "bad_request", "$name must be an integer") }
        fun id(name: String): Long = vars[name]!!.toLongOrNull() ?: throw HttpError(400, "bad_request", "$name must be a number")
        fun longs(values: List<String>): Set<Long> = values.flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
            .map { it.toLongOrNull() ?: throw HttpError(400, "bad_request", "Not a number: $it") }.toSet()
    }

    private class Route(val method: String, pattern: String, val handler: (Req) -> JsonElement) {
        val segments = pattern.split('/')
        fun match(method: String, path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val vars = HashMap<String, String>()
            for ((s, p) in segments.zip(path)) {
                if (s.startsWith("{")) vars[s.trim('{', '}')] = p else if (!s.equals(p, ignoreCase = true)) return null
            }
            return if (method == this.method) vars else null
        }
    }

    private lateinit var data: JsonObject
    private val privacy = ConcurrentHashMap<String, JsonObject>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    @Synchronized
    fun start(data: JsonObject) {
        if (server != null) return
        this.data = data
        privacy.clear()
        for (u in list("users")) {
            privacy[u.str("upn")!!.lowercase()] = JsonObject().apply {
                addProperty("upn", u.str("upn"))
                addProperty("externalId", u.str("externalId"))
                val p = u.getAsJsonObject("privacy") ?: JsonObject()
                for (k in listOf("gdprApproval", "dataVisibility", "photoVisibility")) addProperty(k, p[k]?.asBoolean ?: false)
                addProperty("isInternal", u["isInternal"]?.asBoolean ?: false)
            }
        }
        val (s, e) = newServer(StandIns.BACKEND_PORT, "backend-stand-in")
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s; executor = e
    }

    @Synchronized
    fun stop() {
        server?.stop(0); executor?.shutdownNow()
        server = null; executor = null
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val root = path.firstOrNull()?.lowercase()
            if (root == "img" && path.size == 2) return ex.send(200, png(path[1]), "image/png")
            if ((root == "summary" || root == "docs") && path.size == 2 && path[1].endsWith(".pdf")) return ex.send(200, pdf(path[1]), "application/pdf")
            val routes = when (root) {
                "api", "vista" -> apiRoutes
                "preferred" -> preferredRoutes
                else -> throw HttpError(404, "not_found", "No such path: ${ex.requestURI.rawPath}")
            }
            val auth = ex.requestHeaders.getFirst("Authorization")
            val token = auth?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
            val upn = token?.let { signIn.verify(it) }
                ?: throw HttpError(401, "unauthorized", if (token == null) "Missing bearer token" else "Invalid or expired token")
            val rest = path.drop(1)
            val method = ex.requestMethod.uppercase()
            val candidates = routes.filter { r -> r.match(r.method, rest) != null }
            if (candidates.isEmpty()) throw HttpError(404, "not_found", "No such path: ${ex.requestURI.rawPath}")
            val route = candidates.firstOrNull { it.method == method }
                ?: throw HttpError(405, "method_not_allowed", "$method not allowed on ${ex.requestURI.rawPath}")
            val body = if (method == "POST") String(ex.requestBody.readBytes(), Charsets.UTF_8) else ""
            val req = Req(upn, method, route.match(method, rest)!!, parseParams(ex.requestURI.rawQuery), body)
            ex.sendJson(200, route.handler(req))
        } catch (e: HttpError) {
            ex.sendJson(e.status, JsonObject().apply {
                addProperty("error", e.error); addProperty("message", e.message); addProperty("status", e.status)
            })
        } catch (t: Throwable) {
            ex.sendJson(500, JsonObject().apply { addProperty("error", "server_error"); addProperty("message", t.toString()); addProperty("status", 500) })
        }
    }

    private val apiRoutes = listOf(
        Route("GET", "EventPersonManagement/v1/persons/me/modules/{m}/events") { r ->
            val mine = list("events").filter { e -> e.getAsJsonArray("_users").any { it.asString.equals(r.upn, true) } }
            page(sorted(mine, r.one("orderby") ?: "-startDate"), r)
        },
        Route("GET", "StaffingPlanManagement/v1/events/brandingthemes") { r ->
            val ids = r.longs(r.all("EventIdList"))
            page(list("themes").filter { ids.isEmpty() || it.long("eventId") in ids }, r)
        },
        Route("GET", "EventServiceSummaryBusinessService/v1/servicesummary/me") { r ->
            val eventId = r.one("EventId")?.trim()?.toLongOrNull() ?: throw HttpError(400, "bad_request", "EventId is required")
            val s = mine("serviceSummaries", r.upn, eventId).firstOrNull() ?: JsonObject()
            JsonObject().apply {
                add("serviceSummary", JsonObject().apply {
                    add("personDetail", JsonObject().apply { addProperty("personEventId", s.long("personEventId") ?: -1L) })
                    for (k in listOf("travels", "transfers", "accreditations")) add(k, clean(s[k] ?: JsonArray()))
                    add("accomodations", clean(JsonArray().apply { mine("accommodations", r.upn, eventId).forEach { add(it) } }))
                })
            }
        },
        Route("GET", "GeographicalManagement/v1/events/{e}/venues") { r ->
            page(venuesOf(r.id("e")), r)
        },
        Route("GET", "GeographicalManagement/v1/events/{e}/modules/{m}/locations") { r ->
            locations(r, r.id("e"), r.id("m"), r.longs(r.all("VenueIdList")))
        },
        Route("GET", "GeographicalManagement/v1/events/{e}/modules/{m}/venues/{v}/locations") { r ->
            locations(r, r.id("e"), r.id("m"), setOf(r.id("v")))
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/geoinfos/me") { r ->
            page(mine("geoInfos", r.upn, r.id("e")), r)
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/activities") { r ->
            val venues = r.longs(r.all("VenueIdList"))
            val items = sorted(list("activities").filter { it.long("eventId") == r.id("e") && (venues.isEmpty() || it.long("venueId") in venues) },
                r.one("OrderBy") ?: "startDate", "startTime")
            val start = if (r.one("returnTodayActivity")?.trim().equals("true", true)) {
                val today = LocalDate.now().toString()
                items.indexOfFirst { (it.str("startDate") ?: "").take(10) >= today }.let { if (it < 0) items.size else it }
            } else 0
            page(items, r, start)
        },
        Route("GET", "AccommodationManagement/v2/events/{e}/accommodations/me") { r ->
            val withInfo = !r.one("withhotelinfo").equals("false", true)
            page(mine("accommodations", r.upn, r.id("e")).map { h -> h.deepCopy().also { if (!withInfo) it.remove("hotelDetailsInfo") } }, r)
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/channels") { r ->
            val venues = r.longs(r.all("VenueIdList"))
            val items = list("radioChannels").filter { it.long("_eventId") == r.id("e") && (venues.isEmpty() || it.long("_venueId") in venues) }
            page(sorted(items, r.one("OrderBy") ?: "channel", "channelName"), r)
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/usefullinks") { r ->
            page(sorted(list("usefulLinks").filter { it.long("_eventId") == r.id("e") }, r.one("OrderBy") ?: "sortOrder"), r)
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/servicesummaryurl") { r ->
            val event = event(r.id("e"))
            JsonObject().apply { addProperty("serviceSummaryUrl", event.str("_serviceSummaryUrl")) }
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/assignments/me") { r ->
            results(mine("assignments", r.upn, r.id("e")))
        },
        Route("GET", "StaffingPlanManagement/v1/events/{e}/projects") { r ->
            val team = r.one("teamId")?.trim()?.takeIf { it.isNotEmpty() }
            val division = r.one("divisionId")?.trim()?.takeIf { it.isNotEmpty() }
            results(list("teamProjects").filter {
                it.long("_eventId") == r.id("e") && (team == null || it.str("_teamId") == team) && (division == null || it.str("_divisionId") == division)
            })
        },
        Route("GET", "UserAuthenticationBusinessService/v2/users/upn/{upn}") { r ->
            val u = user(r.vars["upn"]!!)
            JsonObject().apply { add("user", JsonObject().apply { addProperty("userId", u.str("userId")); addProperty("upn", u.str("upn")); addProperty("displayName", u.str("name")) }) }
        },
    )

    private val preferredRoutes = listOf(
        Route("GET", "UserContacts/{e}") { r ->
            val venues = r.longs(r.all("VenueIdList"))
            val text = r.one("freeText")?.trim().orEmpty()
            val items = list("contacts").filter { c ->
                c.long("_eventId") == r.id("e") &&
                    (venues.isEmpty() || c.long("_venueId") == null || c.long("_venueId") in venues) &&
                    (text.isEmpty() || listOf("firstName", "lastName", "jobTitleName").any { (c.str(it) ?: "").contains(text, true) } ||
                        "${c.str("firstName")} ${c.str("lastName")}".contains(text, true))
            }
            page(sorted(items, r.one("OrderBy") ?: "lastName", "firstName"), r)
        },
        Route("GET", "Projects") { r ->
            val events = r.longs(r.indexed("ExternalEventIds"))
            val size = r.int("PageSize") ?: Int.MAX_VALUE
            results(list("projects").filter { events.isEmpty() || it.long("_eventId") in events }.take(size))
        },
        Route("GET", "Flightplans") { r ->
            val events = r.longs(r.indexed("ExternalEventIds"))
            val venues = r.longs(r.indexed("ExternalVenueIds"))
            results(list("flightplans").filter {
                (events.isEmpty() || it.long("_eventId") in events) && (venues.isEmpty() || it.long("_venueId") in venues)
            })
        },
        Route("GET", "Flightplans/activities") { r ->
            val plans = r.longs(r.indexed("FlightplanIds"))
            val projects = r.indexed("ExternalProjectIds").toSet()
            val from = r.one("DateFrom")?.trim()?.take(10)?.takeIf { it.isNotEmpty() }
            val to = r.one("DateTo")?.trim()?.take(10)?.takeIf { it.isNotEmpty() }
            val items = list("fallbackActivities").filter { a ->
                val ids = (listOfNotNull(a.getAsJsonObject("project")) + (a.getAsJsonArray("involvedProjects")?.map { it.asJsonObject } ?: emptyList()))
                    .mapNotNull { it.str("externalId") }
                (plans.isEmpty() || a.long("_flightplanId") in plans) &&
                    (projects.isEmpty() || ids.any { it in projects }) &&
                    (from == null || (a.str("dateTo") ?: a.str("dateFrom") ?: "").take(10) >= from) &&
                    (to == null || (a.str("dateFrom") ?: "").take(10) <= to)
            }
            results(sorted(items, r.one("OrderBy") ?: "DateFrom", "startTime"))
        },
        Route("GET", "UserPrivacySettings/{upn}") { r ->
            val upn = r.vars["upn"]!!
            if (!upn.equals(r.upn, true)) throw HttpError(403, "forbidden", "Privacy settings of another user")
            privacy[upn.lowercase()] ?: throw HttpError(404, "not_found", "Unknown user: $upn")
        },
        Route("POST", "UserPrivacySettings") { r ->
            val body = runCatching { JsonParser.parseString(r.body).asJsonObject }.getOrNull()
                ?: throw HttpError(400, "bad_request", "Body must be a JSON object")
            val upn = body["upn"]?.takeIf { it.isJsonPrimitive }?.asString ?: throw HttpError(400, "bad_request", "upn is required")
            if (!upn.equals(r.upn, true)) throw HttpError(403, "forbidden", "Privacy settings of another user")
            val old = privacy[upn.lowercase()] ?: throw HttpError(404, "not_found", "Unknown user: $upn")
            val stored = old.deepCopy().apply {
                body["externalId"]?.takeIf { it.isJsonPrimitive }?.let { addProperty("externalId", it.asString) }
                for (k in listOf("gdprApproval", "dataVisibility", "photoVisibility")) {
                    body[k]?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.let { addProperty(k, it.asBoolean) }
                }
            }
            privacy[upn.lowercase()] = stored
            stored
        },
    )

    // ---------------------------------------------------------------- data helpers

    private fun list(key: String): List<JsonObject> = data.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()

    private fun mine(key: String, upn: String, eventId: Long) =
        list(key).filter { it.str("_upn").equals(upn, true) && it.long("_eventId") == eventId }

    private fun event(id: Long) = list("events").firstOrNull { it.long("id") == id } ?: throw HttpError(404, "not_found", "Unknown event: $id")

    private fun user(upn: String) = list("users").firstOrNull { it.str("upn").equals(upn, true) } ?: throw HttpError(404, "not_found", "Unknown user: $upn")

    private fun venuesOf(eventId: Long) = list("venues").filter { it.long("eventId") == eventId }

    /** A location belongs to the modules of its `_modules` (1, the general module, when absent). */
    private fun locations(r: Req, eventId: Long, moduleId: Long, venueIds: Set<Long>): JsonObject {
        val name = (r.one("locationName") ?: r.one("LocationName"))?.trim().orEmpty()
        val venueNames = venuesOf(eventId).associate { it.long("venueId") to it.str("venueName") }
        val items = list("locations").filter {
            it.long("_eventId") == eventId && moduleId in (it.getAsJsonArray("_modules")?.map { m -> m.asLong } ?: listOf(1L)) &&
                (venueIds.isEmpty() || it.long("_venueId") in venueIds) &&
                (name.isEmpty() || (it.str("locationName") ?: "").contains(name, true))
        }.map { loc ->
            // Each schedule entry is completed from its location.
            loc.deepCopy().apply {
                addProperty("venueName", venueNames[loc.long("_venueId")] ?: "")
                getAsJsonArray("LocationSchedule")?.forEach { s ->
                    s.asJsonObject.apply {
                        addProperty("EventId", eventId)
                        addProperty("VenueId", loc.long("_venueId"))
                        addProperty("venueName", venueNames[loc.long("_venueId")] ?: "")
                        addProperty("LocationName", loc.str("locationName"))
                        loc.str("SiteName")?.let { addProperty("SiteName", it) }
                    }
                }
            }
        }
        return JsonObject().apply { add("locations", clean(JsonArray().apply { items.forEach { add(it) } })) }
    }

    /** `{"offset","total","results"}`: the page starts at [start] + Skip; `total` counts every filtered item. */
    private fun page(items: List<JsonObject>, r: Req, start: Int = 0): JsonObject {
        val from = (start + (r.int("Skip")?.coerceAtLeast(0) ?: 0)).coerceAtMost(items.size)
        val take = r.int("Take")?.takeIf { it >= 0 } ?: Int.MAX_VALUE
        return JsonObject().apply {
            addProperty("offset", from)
            addProperty("total", items.size)
            add("results", clean(JsonArray().apply { items.drop(from).take(take).forEach { add(it) } }))
        }
    }

    private fun results(items: List<JsonObject>) =
        JsonObject().apply { add("results", clean(JsonArray().apply { items.forEach { add(it) } })) }

    /** Sorts by a field (`-field` for descending; field names case-insensitive), then by [then] fields. */
    private fun sorted(items: List<JsonObject>, order: String, vararg then: String): List<JsonObject> {
        val desc = order.trim().startsWith("-")
        val key = order.trim().trimStart('-', '+')
        val primary = Comparator<JsonObject> { a, b -> compareValues(a.field(key), b.field(key)) }
        var comparator = if (desc) primary.reversed() else primary
        for (t in then) comparator = comparator.thenComparator { a, b -> compareValues(a.field(t), b.field(t)) }
        return items.sortedWith(comparator)
    }

    private fun compareValues(a: JsonElement?, b: JsonElement?): Int {
        val pa = a?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        val pb = b?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
        return when {
            pa == null && pb == null -> 0
            pa == null -> 1
            pb == null -> -1
            pa.isNumber && pb.isNumber -> pa.asDouble.compareTo(pb.asDouble)
            else -> pa.asString.compareTo(pb.asString, ignoreCase = true)
        }
    }

    private fun JsonObject.field(key: String): JsonElement? = entrySet().firstOrNull { it.key.equals(key, true) }?.value

    /** A copy without the data file's internal keys (those starting with `_`), at any depth. */
    private fun clean(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().filter { !it.key.startsWith("_") }.forEach { o.add(it.key, clean(it.value)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(clean(it)) } }
        else -> e
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    private fun JsonObject.long(key: String): Long? = get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let {
        if (it.isNumber) it.asLong else it.asString.trim().toLongOrNull()
    }

    // ---------------------------------------------------------------- files referenced by the data

    /** A small one-colour PNG; the colour follows from the file name. */
    private fun png(name: String): ByteArray {
        val img = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(name.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 16, 16)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A one-page PDF whose text names the requested file. */
    private fun pdf(name: String): ByteArray {
        val text = name.replace(Regex("[^A-Za-z0-9 ._-]"), "")
        val stream = "BT /F1 18 Tf 72 720 Td (Stand-in document: $text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val sb = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = sb.length
        sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.US_ASCII)
    }
}

// Stand-ins for the app's servers: starts the sign-in (OpenID) stand-in and the backend stand-in on 127.0.0.1 and loads their data file.
package com.bradara.staff.standins

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StandIns {
    const val HOST = "127.0.0.1"
    const val SIGN_IN_PORT = 18081
    const val BACKEND_PORT = 18080
    const val DEFAULT_DATA_PATH = "stubs/servers/backend-data.json"

    val signIn = SignInServer()
    val backend = BackendServer(signIn)

    private var started = false

    /** The data file; `{d}` / `{d+N}` / `{d-N}` become yyyy-MM-dd of today±N (local time). Read again by a start on a later day. */
    var data: JsonObject = loadData(LocalDate.now())
        private set
    private var dataDay = LocalDate.now()

    @Synchronized
    fun start() {
        if (started) return
        if (dataDay != LocalDate.now()) {
            dataDay = LocalDate.now()
            data = loadData(dataDay)
        }
        signIn.start(data)
        backend.start(data)
        started = true
    }

    @Synchronized
    fun stop() {
        if (!started) return
        backend.stop()
        signIn.stop()
        started = false
    }

    private fun loadData(today: LocalDate): JsonObject {
        val file = File(System.getProperty("standins.data") ?: DEFAULT_DATA_PATH)
        require(file.isFile) { "Stand-in data file not found: ${file.absolutePath} (set -Dstandins.data=...)" }
        val text = Regex("""\{d([+-]\d+)?\}""").replace(file.readText(Charsets.UTF_8)) { m ->
            today.plusDays(m.groupValues[1].ifEmpty { "0" }.toLong()).toString()
        }
        return JsonParser.parseString(text).asJsonObject
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Sign-in stand-in: ${signIn.issuer}  (discovery: ${signIn.issuer}/.well-known/openid-configuration)")
        println("Backend stand-in: http://$HOST:$BACKEND_PORT/api/ , /preferred/ , /vista/")
        Thread.currentThread().join()
    }
}

// ---- small helpers shared by both stand-ins ----

internal val gson = GsonBuilder().disableHtmlEscaping().create()

internal fun newServer(port: Int, name: String): Pair<HttpServer, ExecutorService> {
    val server = HttpServer.create(InetSocketAddress(StandIns.HOST, port), 0)
    val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, name).apply { isDaemon = true } }
    server.executor = executor
    return server to executor
}

/** Decoded `name=value` pairs of a query string or form body, in order, repeats kept. */
internal fun parseParams(raw: String?): List<Pair<String, String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
        val i = it.indexOf('=')
        val name = if (i < 0) it else it.substring(0, i)
        val value = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

internal fun List<Pair<String, String>>.param(name: String): String? =
    firstOrNull { it.first.equals(name, ignoreCase = true) }?.second

internal fun HttpExchange.send(status: Int, body: ByteArray, contentType: String, headers: Map<String, String> = emptyMap()) {
    responseHeaders.set("Content-Type", contentType)
    headers.forEach { (k, v) -> responseHeaders.set(k, v) }
    if (requestMethod == "HEAD" || status == 204 || status == 304) {
        sendResponseHeaders(status, -1)
    } else {
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) responseBody.use { it.write(body) }
    }
    close()
}

internal fun HttpExchange.sendJson(status: Int, body: JsonElement, headers: Map<String, String> = emptyMap()) =
    send(status, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8", headers)

internal fun errorJson(error: String, description: String) = JsonObject().apply {
    addProperty("error", error)
    addProperty("error_description", description)
}

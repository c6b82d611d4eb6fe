// Stand-in for the app's sign-in (OpenID Connect) service: discovery, authorization code flow with PKCE, refresh, HS256 id tokens.
package com.bradara.staff.standins

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignInServer {
    val issuer = "http://${StandIns.HOST}:${StandIns.SIGN_IN_PORT}"

    /** Lifetime of the tokens issued from now on. */
    @Volatile
    var tokenLifetimeSeconds: Int = 3600

    private class Grant(
        val clientId: String, val redirectUri: String, val upn: String, val nonce: String?,
        val challenge: String?, val challengeMethod: String?, val scope: String
    )

    private class User(val id: String, val upn: String, val name: String)

    private val random = SecureRandom()
    /**
     * Id and access tokens are signed with this random key, which is made fresh for each instance
     * and kept only here, and the JWKS endpoint publishes no keys. OpenID Connect signs HS256 id
     * tokens with the client secret instead, so a relying party there can check the signature
     * itself. Here, only verify can check a token, and tokens stop verifying once the instance is
     * replaced.
     */
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private val codes = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val liveTokenIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var clients: Map<String, List<String>> = emptyMap()
    private var users: List<User> = emptyList()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val b64url = Base64.getUrlEncoder().withoutPadding()

    @Synchronized
    fun start(data: JsonObject) {
        if (server != null) return
        clients = data.getAsJsonArray("clients").map { it.asJsonObject }.associate { c ->
            c["clientId"].asString to c.getAsJsonArray("redirectUris").map { it.asString }
        }
        users = data.getAsJsonArray("users").map { it.asJsonObject }.map {
            User(it["userId"].asString, it["upn"].asString, it["name"].asString)
        }
        val (s, e) = newServer(StandIns.SIGN_IN_PORT, "sign-in-stand-in")
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (t: Throwable) {
                ex.sendJson(500, errorJson("server_error", t.toString()))
            }
        }
        s.start()
        server = s; executor = e
    }

    @Synchronized
    fun stop() {
        server?.stop(0); executor?.shutdownNow()
        server = null; executor = null
    }

    /** The upn of a valid id token (good signature, our issuer, not expired, not revoked), else null. */
    fun verify(idToken: String): String? {
        val parts = idToken.trim().split('.')
        if (parts.size != 3) return null
        val expected = b64url.encodeToString(hmac("${parts[0]}.${parts[1]}"))
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val claims = try {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return null
        }
        if (claims["iss"]?.asString != issuer) return null
        if ((claims["exp"]?.asLong ?: 0) <= nowSeconds()) return null
        if (claims["jti"]?.asString !in liveTokenIds) return null
        return claims["upn"]?.asString
    }

    /** Makes every token issued so far (id, access and refresh tokens) invalid. */
    fun revokeIssuedTokens() {
        liveTokenIds.clear()
        refreshTokens.clear()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trimEnd('/')
        when {
            path == "/.well-known/openid-configuration" && ex.requestMethod == "GET" -> ex.sendJson(200, discovery())
            path == "/jwks" && ex.requestMethod == "GET" -> ex.sendJson(200, JsonObject().apply { add("keys", JsonArray()) })
            path == "/authorize" && ex.requestMethod == "GET" -> authorize(ex, parseParams(ex.requestURI.rawQuery))
            path == "/token" && ex.requestMethod == "POST" -> token(ex)
            path == "/logout" && ex.requestMethod == "GET" -> logout(ex, parseParams(ex.requestURI.rawQuery))
            path in setOf("/.well-known/openid-configuration", "/jwks", "/authorize", "/token", "/logout") ->
                ex.sendJson(405, errorJson("invalid_request", "Method ${ex.requestMethod} not allowed on $path"))
            else -> ex.sendJson(404, errorJson("not_found", "No such path: $path"))
        }
    }

    private fun discovery() = JsonObject().apply {
        addProperty("issuer", issuer)
        addProperty("authorization_endpoint", "$issuer/authorize")
        addProperty("token_endpoint", "$issuer/token")
        addProperty("jwks_uri", "$issuer/jwks")
        addProperty("end_session_endpoint", "$issuer/logout")
        add("response_types_supported", strings("code"))
        add("subject_types_supported", strings("public"))
        add("id_token_signing_alg_values_supported", strings("HS256"))
        add("scopes_supported", strings("openid", "profile", "email", "offline_access"))
        add("grant_types_supported", strings("authorization_code", "refresh_token"))
        add("code_challenge_methods_supported", strings("S256", "plain"))
        add("token_endpoint_auth_methods_supported", strings("none", "client_secret_post", "client_secret_basic"))
        add("claims_supported", strings("iss", "aud", "iat", "exp", "nonce", "sub", "upn", "name"))
    }

    private fun authorize(ex: HttpExchange, q: List<Pair<String, String>>) {
        val clientId = q.param("client_id")
        val redirectUri = q.param("redirect_uri")
        val allowed = clients[clientId]
        if (clientId == null || allowed == null) return badPage(ex, "Unknown client_id: ${clientId ?: "(missing)"}")
        if (redirectUri == null || redirectUri !in allowed) return badPage(ex, "redirect_uri not registered for $clientId: ${redirectUri ?: "(missing)"}")
        val state = q.param("state")
        fun redirectError(error: String, description: String) = redirect(ex, redirectUri,
            listOf("error" to error, "error_description" to description, "state" to state))
        if (q.param("response_type") != "code") return redirectError("unsupported_response_type", "Only response_type=code is supported")
        val method = q.param("code_challenge_method") ?: if (q.param("code_challenge") != null) "plain" else null
        if (method != null && method != "S256" && method != "plain") return redirectError("invalid_request", "Unsupported code_challenge_method")
        // A user is signed in by matching the submitted upn, ignoring case, with no password or
        // other credential check. A real identity provider authenticates the user before issuing a
        // code.
        val userParam = q.param("user") ?: return signInPage(ex, q)
        val user = users.firstOrNull { it.upn.equals(userParam.trim(), ignoreCase = true) }
            ?: return redirectError("access_denied", "Unknown user")
        val code = randomToken()
        codes[code] = Grant(clientId, redirectUri, user.upn, q.param("nonce"), q.param("code_challenge"), method,
            q.param("scope") ?: "openid")
        redirect(ex, redirectUri, listOf("code" to code, "state" to state))
    }

    private fun token(ex: HttpExchange) {
        val form = parseParams(String(ex.requestBody.readBytes(), Charsets.UTF_8))
        // Only the client id is read from a Basic header, and form secrets are never read,
        // although discovery advertises client_secret_post and client_secret_basic. An OAuth 2.0
        // server that accepts these methods rejects a client whose secret does not match.
        val basicClient = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Basic ", true) }?.let {
            runCatching { String(Base64.getDecoder().decode(it.substring(6).trim())).substringBefore(':') }.getOrNull()
        }
        val clientId = form.param("client_id") ?: basicClient
        fun fail(error: String, description: String) =
            ex.sendJson(400, errorJson(error, description), mapOf("Cache-Control" to "no-store"))
        when (form.param("grant_type")) {
            "authorization_code" -> {
                val code = form.param("code") ?: return fail("invalid_request", "Missing code")
                val grant = codes.remove(code) ?: return fail("invalid_grant", "Unknown or already used authorization code")
                if (clientId != grant.clientId) return fail("invalid_grant", "Code was issued to another client")
                if (form.param("redirect_uri") != grant.redirectUri) return fail("invalid_grant", "redirect_uri does not match the authorization request")
                if (grant.challenge != null) {
                    val verifier = form.param("code_verifier") ?: return fail("invalid_grant", "Missing code_verifier")
                    val computed = if (grant.challengeMethod == "S256")
                        b64url.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
                    else verifier
                    if (computed != grant.challenge) return fail("invalid_grant", "PKCE verification failed")
                }
                val refresh = randomToken()
                refreshTokens[refresh] = grant
                ex.sendJson(200, tokenResponse(grant, refresh, withNonce = true), mapOf("Cache-Control" to "no-store"))
            }
            "refresh_token" -> {
                val refresh = form.param("refresh_token") ?: return fail("invalid_request", "Missing refresh_token")
                val grant = refreshTokens[refresh] ?: return fail("invalid_grant", "Unknown or revoked refresh token")
                if (clientId != null && clientId != grant.clientId) return fail("invalid_grant", "Refresh token was issued to another client")
                ex.sendJson(200, tokenResponse(grant, refresh, withNonce = false), mapOf("Cache-Control" to "no-store"))
            }
            null -> fail("invalid_request", "Missing grant_type")
            else -> fail("unsupported_grant_type", "Unsupported grant_type")
        }
    }

    private fun tokenResponse(grant: Grant, refresh: String, withNonce: Boolean): JsonObject {
        val user = users.first { it.upn == grant.upn }
        val lifetime = tokenLifetimeSeconds
        fun jwt(extra: JsonObject.() -> Unit): String {
            val now = nowSeconds()
            val claims = JsonObject().apply {
                addProperty("iss", issuer)
                addProperty("aud", grant.clientId)
                addProperty("iat", now)
                addProperty("exp", now + lifetime)
                addProperty("sub", user.id)
                addProperty("upn", user.upn)
                addProperty("name", user.name)
                val jti = UUID.randomUUID().toString()
                addProperty("jti", jti)
                liveTokenIds += jti
                extra()
            }
            val header = JsonObject().apply { addProperty("alg", "HS256"); addProperty("typ", "JWT") }
            val signingInput = b64url.encodeToString(gson.toJson(header).toByteArray(Charsets.UTF_8)) + "." +
                b64url.encodeToString(gson.toJson(claims).toByteArray(Charsets.UTF_8))
            return signingInput + "." + b64url.encodeToString(hmac(signingInput))
        }
        return JsonObject().apply {
            addProperty("access_token", jwt { addProperty("scope", grant.scope) })
            addProperty("token_type", "Bearer")
            addProperty("expires_in", lifetime)
            addProperty("refresh_token", refresh)
            addProperty("id_token", jwt { if (withNonce && grant.nonce != null) addProperty("nonce", grant.nonce) })
            addProperty("scope", grant.scope)
        }
    }

    /**
     * Logout ends no session and revokes no tokens. It only redirects to a registered
     * post_logout_redirect_uri or shows a page. Tokens issued before logout keep passing verify
     * until revokeIssuedTokens is called.
     */
    private fun logout(ex: HttpExchange, q: List<Pair<String, String>>) {
        val target = q.param("post_logout_redirect_uri")
        if (target != null && clients.values.any { target in it }) {
            redirect(ex, target, listOf("state" to q.param("state")))
        } else {
            ex.send(200, "<!DOCTYPE html><html><body><p>Signed out.</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        }
    }

    private fun signInPage(ex: HttpExchange, q: List<Pair<String, String>>) {
        val hidden = q.filter { it.first != "user" }.joinToString("\n") {
            """    <input type="hidden" name="${esc(it.first)}" value="${esc(it.second)}">"""
        }
        val html = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>Sign in</title></head>
<body>
  <h1>Sign in</h1>
  <form method="get" action="/authorize">
$hidden
    <label for="user">Email</label>
    <input type="text" id="user" name="user" value="${esc(q.param("login_hint") ?: "")}" autocomplete="username">
    <button type="submit">Sign in</button>
  </form>
</body></html>
"""
        ex.send(200, html.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
    }

    private fun badPage(ex: HttpExchange, message: String) =
        ex.send(400, "<!DOCTYPE html><html><body><h1>Bad request</h1><p>${esc(message)}</p></body></html>".toByteArray(Charsets.UTF_8),
            "text/html; charset=utf-8")

    private fun redirect(ex: HttpExchange, base: String, params: List<Pair<String, String?>>) {
        val query = params.filter { it.second != null }.joinToString("&") { "${it.first}=${enc(it.second!!)}" }
        val location = base + (if ('?' in base) "&" else "?") + query
        ex.send(302, ByteArray(0), "text/plain; charset=utf-8", mapOf("Location" to location))
    }

    private fun hmac(input: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(input.toByteArray(Charsets.UTF_8))

    private fun randomToken() = b64url.encodeToString(ByteArray(24).also { random.nextBytes(it) })
    private fun nowSeconds() = System.currentTimeMillis() / 1000
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
    private fun strings(vararg s: String) = JsonArray().apply { s.forEach { add(it) } }
}

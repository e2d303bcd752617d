package app.session

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import utils.DeviceUtils

/**
 * The session that the servers keep for the signed-in user: the cookies they set, kept in the
 * "core.auth" preferences so that a session outlives the process, and sent back with each request.
 */
object SessionManager : CookieJar {
    private val preferences by lazy { DeviceUtils.getPreferences("core.auth") }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val kept = stored().filterNot { old -> cookies.any { it.name == old.name && it.domain == old.domain } }
        preferences.edit().putStringSet("session.cookies", (kept + cookies).map { "${HttpUrl.Builder().scheme("https").host(it.domain).build()}\t$it" }.toSet()).apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = stored().filter { it.matches(url) }

    @Synchronized
    private fun stored(): List<Cookie> =
        preferences.getStringSet("session.cookies", emptySet())!!.mapNotNull { line ->
            val (from, cookie) = line.split('\t', limit = 2)
            from.toHttpUrlOrNull()?.let { Cookie.parse(it, cookie) }
        }.filter { it.expiresAt > System.currentTimeMillis() }
}

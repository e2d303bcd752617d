package socket

import app.ApiClient
import com.tellefen.android.tools.Endpoints
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The app's one Socket.IO connection to the tools server, which pushes the signed-in user's
 * tracker changes made elsewhere (`chapter_change`, `chapter_topic_change`). The server knows the
 * user by the session cookie sent with the handshake.
 */
object SocketManager {
    /** Where the socket server is, when not at the tools API's origin (the stand-in's socket port). */
    const val ORIGIN_PROPERTY = "tellefen.socket.origin"

    private val current = MutableStateFlow<Socket?>(null)
    val socket: StateFlow<Socket?> = current

    /** Connects once; [force] (or a [token] given) replaces a connection already made. */
    @Synchronized
    fun connect(token: String?, force: Boolean) {
        // A connection that is up or still trying is kept; one the server closed is replaced.
        if (current.value?.isActive == true && !force && token == null) return
        current.value?.close()
        val origin = System.getProperty(ORIGIN_PROPERTY) ?: Endpoints.baseUrl.toHttpUrl().newBuilder().encodedPath("/").build().toString()
        // The session's cookies as the API's requests carry them (at the origin they are sent to).
        val api = Endpoints.baseUrl.toHttpUrl()
        val apiOrigin = System.getProperty(ApiClient.ORIGIN_PROPERTY)?.toHttpUrlOrNull()
        val cookies = ApiClient.sessionProvider.loadForRequest(
            if (apiOrigin == null) api else api.newBuilder().scheme(apiOrigin.scheme).host(apiOrigin.host).port(apiOrigin.port).build()
        )
            .joinToString("; ") { "${it.name}=${it.value}" }
        val options = IO.Options.builder()
            .setExtraHeaders(mapOf("Cookie" to listOf(cookies)))
            .setAuth(if (token != null) mapOf("token" to token) else null)
            .build()
        current.value = IO.socket(origin, options).connect()
    }
}

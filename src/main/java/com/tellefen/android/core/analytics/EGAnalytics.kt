/*
 * Keeps one analytics websocket open while the app process is in the foreground. On each resume, a
 * session coroutine cancels and awaits the previous inner job, then launches a new one. That job
 * gets a user id, from the cache or else from the uid endpoint with up to five tries. It then
 * opens a socket.io connection authenticated with that id and suspends until cancelled, at which
 * point it disconnects. On pause, both the inner job and the outer session are cancelled.
 */
package com.tellefen.android.core.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.ApiClient

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.socket.client.IO

import java.net.URI
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Request
import okhttp3.internal.EMPTY_REQUEST

object EGAnalytics : LifecycleEventObserver {

    /**
     * Cached once fetched, so later resumes skip the network call; nothing in this object clears
     * it.
     */
    private var userId: String? = null
    /**
     * This is the inner coroutine that holds the socket. It is replaced inside each session and
     * cancelled from onStateChanged on pause.
     */
    private var job: Job? = null
    // The resumed session's outer coroutine, set and read on the main thread only
    private var session: Job? = null
    private val dispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            session =
            ProcessLifecycleOwner.get().lifecycleScope.launch(
                dispatcher
            ) {
                // Only one socket session at a time
                job?.cancelAndJoin()
                // This launch is a child of the session coroutine, so cancelling session also
                // cancels it.
                job = launch {
                    val uid = userId ?: withContext(Dispatchers.IO) {
                        // This re-reads userId, because another session may have stored it after
                        // the outer check.
                        userId?.let { return@withContext it }

                        // Fetch the analytics uid, up to 5 attempts with a 10 s pause after each failure
                        var attempt = 0
                        while (attempt < 5) {
                            try {
                                // A null body makes !! throw, and that counts as a failed attempt
                                // just like a network error.
                                userId = userId ?: FirebasePerfOkHttpClient.execute(
                                    ApiClient.httpClient().newCall(
                                        Request.Builder().apply {
                                            url("https://analytics.example/api/analytics/gateway/uid")
                                            method("POST", EMPTY_REQUEST)
                                        }.build()
                                    )
                                ).body?.string()!!
                            } catch (e: Exception) {
                                // Each failure is logged and followed by a 10 s wait. After the
                                // fifth failure the loop ends with userId still null, so five
                                // failures take about 50 s in all.
                                ApiClient.ErrorLogger.log(e)
                                attempt++
                                delay(10000L)
                                continue
                            }
                            // A successful fetch leaves the loop at once.
                            break
                        }
                        // A null here makes the ?: return end the job without opening a socket.
                        userId
                    } ?: return@launch

                    // The continuation is never resumed, so the job stays suspended and keeps the
                    // socket open until cancellation disconnects it.
                    suspendCancellableCoroutine<Unit> {
                        val socket = IO.socket(
                            URI("https://analytics.example"),
                            IO.Options().apply {
                                path = "/api/analytics/websocket"
                                transports = arrayOf("websocket")
                                // The fetched uid goes into the socket.io handshake auth payload.
                                auth = mapOf("uid" to uid)
                            }
                        )
                        socket.connect()
                        it.invokeOnCancellation {
                            socket.disconnect()
                        }
                    }
                }
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            job?.cancel()
            // Cancelling session also reaches a session whose new job is not yet assigned, such as
            // one still waiting in cancelAndJoin.
            session?.cancel()
        }
    }
}

/*
 * Serves many unrelated callback interfaces through one class. Each method casts the held object
 * b, and usually its argument, to the type its case needs. Methods that serve several interfaces
 * switch on the case number a. Both fields are fixed at construction, so a and the runtime type of
 * b must agree, or a cast throws ClassCastException. The cases include sending event batches as
 * JSON requests, posting gzip-compressed JSON over HTTP, SQLite bookkeeping, a time-window check,
 * UI reactions to task results and colour-space transfer functions.
 */
package androidx.compose.ui.graphics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.ColorSpace
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.preference.Preference

import com.cashfree.pg.core.hidden.payment.handler.BasePaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity
import com.tellefen.android.auth.ui.navigation.loginSignup.LoginFragment
import com.tellefen.android.auth.ui.navigation.loginSignup.MultiplexContinuation
import com.tellefen.android.auth.ui.navigation.loginSignup.PhoneVerificationFragment
import com.tellefen.android.auth.ui.navigation.profile.ProfileUpdateCoroutine
import com.tellefen.android.auth.ui.navigation.profile.UserProfileFragment
import com.tellefen.android.design.fragments.SettingsFragment
import com.tellefen.android.tallator.ui.navigation.testAnalysis.TestAnalysisGroupFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.firebase.encoders.EncodingException
import com.google.firebase.perf.config.RemoteConfigManager

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONObject

/**
 * Shared callback that picks its behaviour by the case number [a] and works on the held object [b].
 */
class d0_2(@JvmField val a: Int, @JvmField val b: Any) :
    androidx.compose.ui.graphics.colorspace.j_2,
    com.cashfree.pg.base.b_2,
    ba.e_2,
    com.cashfree.pg.network.g_2,
    com.cashfree.pg.ui.hidden.checkout.dialog.j_2.a_2.a_3,
    com.cashfree.pg.ui.hidden.checkout.dialog.s_2.a_2.a_3,
    ba.c_2,
    ba.d_2,
    Preference.d_2,
    com.google.android.material.tabs.d_2.b_2,
    n8.a_2.a_3,
    m8.l_2.a_2,
    oc.a_2,
    yf.d_2,
    yf.c_2,
    uf.g_2,
    rd.a0_2.b_2,
    ba.f_2 {

    /**
     * Treats the argument as a list of event records and sends one separate JSON request per
     * event. Each request carries a payload built from the event's fields plus one item per nested
     * source. An empty list sends nothing.
     */
    override fun a(serializable: Serializable) {
        val uploader = b as f5.f_2
        val events = serializable as List<i5.c_2>
        if (events.size > 0) {
            for (event in events) {
                // A new listener is built for each event and attached to that event's request as
                // requestCallbacks.c below.
                val listener = f5.e_2(uploader, 0, event)
                val sessionId = event.b
                val payload = j5.b_2(event.a, sessionId, event.d, event.c, event.e, event.f, event.g, event.h)
                val items = ArrayList<j5.a_2>()
                for (source in event.i) {
                    val item = j5.a_2(source.b, null, sessionId, uploader.h)
                    item.d = source.a
                    item.f = source.c
                    item.c = source.f
                    item.e = source.d
                    val rawAttributes = source.e
                    val attributes = HashMap<String, String>()
                    try {
                        // getString coerces non-string values to text, so {"n":3} stores n as "3";
                        // only top-level keys are copied.
                        val json = JSONObject(rawAttributes)
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            attributes[key] = json.getString(key)
                        }
                    } catch (e: Exception) {
                        // On malformed or missing attribute text the error is logged and the item
                        // keeps whatever keys were copied before the failure, possibly none.
                        c5.a_2.c().b("CFEvent", e.message)
                    }
                    item.g = attributes
                    items.add(item)
                }
                payload.i = items
                payload.j = event.j
                val body = l5.a_2(payload)
                val executor = uploader.c.b
                val requestCallbacks = z0.c_2()
                val networkRequest = k5.a_2(
                    "CardNetworkRequest", com.cashfree.pg.network.b_2.APPLICATION_JSON,
                    com.cashfree.pg.network.k_2(), executor
                )
                // This one callbacks object holds the request, body, uploader.d and the per-event
                // listener, and all four are set before c is called below.
                requestCallbacks.a = networkRequest
                requestCallbacks.b = body
                requestCallbacks.d = uploader.d
                requestCallbacks.c = listener
                val queryParams = HashMap<String, String>()
                // The event's session id also goes out as the payment_session_id query parameter.
                queryParams["payment_session_id"] = event.b
                // uploader.d must also implement the network g_2 interface, or this cast throws.
                networkRequest.c(body, queryParams, requestCallbacks, requestCallbacks.d as com.cashfree.pg.network.g_2)
            }
        }
    }

    override fun b(subscription: io.reactivex.internal.operators.flowable.c_2.a_2) {
        // Only checks that the held value is present.
        (b as td.k_2).a.javaClass
    }

    /**
     * Case 22 hands the value to the observer before calling a() on it. Every case other than 3
     * and 22 takes o as a nullable Boolean.
     */
    override fun c(o: Any?) {
        when (a) {
            3 -> GooglePlayIntegrityHandler.c(b as BasePaymentHandler.InitiatePaymentListener, o as pb.c_2?)
            22 -> {
                val observer = b as io.reactivex.internal.operators.maybe.c_2.a_2
                observer.c(o)
                observer.a()
            }
            else -> RemoteConfigManager.a(b as RemoteConfigManager, o as Boolean?)
        }
    }

    override fun d(o: Any?): Any? {
        when (a) {
            // Posts the request body as gzip-compressed JSON and maps each outcome to a result
            // holding a status code, an optional redirect URL and a long value.
            13 -> {
                val backend = b as d8.b_2
                val request = o as d8.b_2.a_2
                val url = request.a
                val tag = j8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.a.openConnection() as HttpURLConnection
                // Connecting may take at most 30 000 ms, while the read timeout comes from the
                // backend's g.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed here, so a 301, 302 or 307 reaches the code below and
                // is returned with its Location.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The Content-Encoding header announces the GZIPOutputStream wrapping used below.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Both use blocks close the gzip stream, which writes its trailer, before the
                    // response code is read.
                    connection.outputStream.use { connectionStream ->
                        GZIPOutputStream(connectionStream).use { stream ->
                            val encoder = backend.a
                            val requestBody = request.b
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            val config = encoder.a
                            val jsonWriter = cd.f_2(writer, config.a, config.b, config.c, config.d)
                            jsonWriter.g(requestBody)
                            jsonWriter.i()
                            jsonWriter.b.flush()
                        }
                    }
                } catch (e: ConnectException) {
                    j8.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return d8.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    j8.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return d8.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    j8.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return d8.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    j8.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return d8.b_2.b_3(400, null, 0L)
                }
                // Reading the response code waits for the server's reply to the body written
                // above.
                val responseCode = connection.responseCode
                val statusTag = j8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                j8.a_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                j8.a_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // For example, a 404 returns (404, null, 0), a 200 goes on to parse the body, and
                // only the three redirect codes skip to the Location branch.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return d8.b_2.b_3(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream: InputStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                        stream.use { responseStream ->
                            val nextRequestMillis = e8.n_2.a(BufferedReader(InputStreamReader(responseStream))).a
                            return d8.b_2.b_3(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                // The Location header of the redirect becomes the URL in the result.
                return d8.b_2.b_3(responseCode, URL(location), 0L)
            }
            // Deletes every row of log_event_dropped and then stamps global_log_event_state with
            // eventStore.b.a(), which is concatenated into the SQL text.
            18 -> {
                val eventStore = b as m8.l_2
                val database = o as SQLiteDatabase
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.a())
                    .execute()
                return null
            }
            // Groups cursor rows by their long first column, pairing columns 1 and 2 into one
            // entry each. For example, rows (5,x,y), (5,z,w) and (7,p,q) give key 5 two entries
            // and key 7 one entry. The cursor is read to its end but not closed here.
            19 -> {
                val map = b as MutableMap<Long, MutableSet<m8.l_2.b_2>>
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(m8.l_2.b_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
            else -> {
                // Only builds and returns the completable from owner.a and the item; nothing is
                // subscribed here.
                val owner = b as rd.m0_2
                val item = o as rd.j0_2
                val target = owner.a
                val action = rd.d0_2(target, 0, item)
                val completable = io.reactivex.internal.operators.completable.d_2(action)
                val onError = f5.e_2(owner, 15, item)
                val emptyAction = ag.a_2.d
                return io.reactivex.internal.operators.completable.f_2(completable, emptyAction, onError)
            }
        }
    }

    /**
     * Returns true at once when owner.k.b is set. Otherwise the window comes from O() when L()
     * matches 1, or from J() when it matches 2; any other kind returns false.
     */
    override fun e(o: Any?): Boolean {
        val owner = b as rd.x_2
        val content = o as ze.b_2
        if (owner.k.b) {
            return true
        }
        val start: Long
        val end: Long
        if (com.bumptech.glide.f_2.a(content.L(), 1)) {
            start = content.O().K()
            end = content.O().H()
        } else if (com.bumptech.glide.f_2.a(content.L(), 2)) {
            start = content.J().K()
            end = content.J().H()
        } else {
            return false
        }
        val now = owner.d.a()
        // Both bounds are exclusive: with start 100 and end 200, a now of 150 gives true, while
        // 100 or 200 gives false.
        return now > start && now < end
    }

    override fun f(bundle: Bundle) {
        (b as mc.b_2).b.f(bundle)
    }

    override fun g(e: Exception) {
        val fragment = b as PhoneVerificationFragment
        // requireContext throws on a detached fragment, so no toast is shown after the fragment
        // leaves its activity. A duration of 0 is Toast.LENGTH_SHORT.
        if (fragment.isAdded) {
            Toast.makeText(
                fragment.requireContext(),
                if (e is ApiException) com.google.android.gms.common.api.b_2.a(e.b())
                else fragment.getString(R.string.http_unknown_error_description),
                0
            ).show()
        }
    }

    override fun h(tab: TabLayout.f_2, position: Int) {
        val pages = b as List<*>
        // The tab at a position takes the title of the page at the same index, so the list must
        // hold a Page there; an index past the end throws.
        tab.b((pages[position] as TestAnalysisGroupFragment.GroupPages.Page).title)
    }

    fun i(bytes: ByteArray) {
        val transport = b as f8.u_2
        // The bytes are wrapped in an event with DEFAULT before being handed to the held
        // transport.
        val event = c8.a_2(bytes, c8.d_2.DEFAULT)
        transport.a(event, androidx.compose.ui.graphics.colorspace.f_2(8))
    }

    override fun isNetworkConnected(): Boolean {
        when (a) {
            4 -> {
                // Case 4 reads the checkout activity's application context; every other case
                // assumes the seamless activity.
                return k0.c_2.D((b as CashfreeNativeCheckoutActivity).applicationContext)
            }
            else -> {
                return k0.c_2.D((b as CFDropSeamlessActivity).applicationContext)
            }
        }
    }

    override fun j(preference: Preference, serializable: Serializable) {
        val fragment = b as SettingsFragment
        val context = c6.a_2.g()
        val language = serializable as String
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences(androidx.preference.c_2.b(context), 0)
        val editor = sharedPreferences.edit()
        editor.putString("app_language", language)
        // commit() writes synchronously, so the new "app_language" value is stored before
        // recreate() rebuilds the activity.
        editor.commit()
        fragment.requireActivity().recreate()
    }

    /**
     * Begins a transaction on the held database and returns null; ending the transaction is left
     * to the caller.
     */
    fun k(): Any? {
        (b as SQLiteDatabase).beginTransaction()
        return null
    }

    override fun l(): Any? {
        when (a) {
            14 -> return (b as m8.d_2).v()
            15 -> {
                (b as l8.j_2).i.e()
                return null
            }
            else -> {
                val uploader = b as l8.l_2
                // Calls uploader.c.b with 1 once for each context returned by n0(); an empty
                // collection does nothing.
                for (transportContext in uploader.b.n0()) {
                    uploader.c.b(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun n(x: Double): Double {
        when (a) {
            0 -> {
                // Case 0 applies the platform colour space's electro-optical transfer function to
                // x.
                return (b as ColorSpace.Rgb).eotf.applyAsDouble(x)
            }
            else -> {
                val rgb = b as androidx.compose.ui.graphics.colorspace.r_2
                // Other cases pass the output of rgb.k.n through eh.j_2.k0, together with rgb.e
                // and rgb.f.
                return eh.j_2.k0(rgb.k.n(x), rgb.e, rgb.f)
            }
        }
    }

    override fun o(value: Any?): Task<*> {
        when (a) {
            26 -> {
                val topic = b as String
                val subscriber = value as ce.e0_2
                // The topic is wrapped with "S" and submitted first; i() runs afterwards, and the
                // task from g is returned.
                val task = subscriber.g(ce.b0_2("S", topic))
                subscriber.i()
                return task
            }
            else -> {
                val config = b as re.d_2
                // Both tasks are started before they are combined, and the continuation receives
                // each of them along with config and config.c.
                val firstTask = config.d.b()
                val secondTask = config.e.b()
                val bothTask = ba.i_2.g(firstTask, secondTask)
                val continuation = MultiplexContinuation(6, config, firstTask, secondTask)
                return bothTask.f(config.c, continuation)
            }
        }
    }

    override fun onComplete(task: Task<*>) {
        when (a) {
            8 -> {
                val fragment = b as LoginFragment
                // signInRequest must hold a value here, because the non-null cast throws on null.
                val value = fragment.signInRequest.value as t8.a_2
                fragment.signInLauncher.a(value)
            }
            else -> {
                val fragment = b as UserProfileFragment
                // A result is treated as a success only when the task succeeded and r() is
                // non-empty; a null r() counts as empty and falls through to the failure toast.
                if (task.l()) {
                    val result = (task.h() as w9.d_2).r()
                    if ((result ?: "").length > 0) {
                        // If the fragment has detached by then, the method returns with neither
                        // the update nor a toast.
                        if (fragment.isAdded) {
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            kotlinx.coroutines.i0_2.t(
                                mf.s_2.o(viewLifecycleOwner), null, null,
                                ProfileUpdateCoroutine(task, fragment, null),
                                3
                            )
                        }
                        return
                    }
                }
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), "Failed! Please try again", 0).show()
                }
            }
        }
    }
}

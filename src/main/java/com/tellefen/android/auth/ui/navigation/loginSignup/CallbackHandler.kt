/*
 * Runs one of several callbacks on a single handler object, where the three constructor values are
 * read back with casts to whatever types the invoked interface method needs. A wrong type
 * therefore throws ClassCastException. Only `apply` looks at `kind`: it runs SQL against an event
 * store and either appends decoded events to a caller's list or builds a `ClientReport` of
 * dropped-event counts and storage use. `onSuccess` turns a string result into an analytics record
 * and passes its bytes to the client's logger. `onAvailable` registers a connector listener and
 * hands over pending event names. `then` decides whether a fetched config is written to the
 * activated cache.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.widget.Toast

import analytics.AnalyticsEventType
import analytics.AnalyticsRecord
import analytics.Interaction
import androidx.compose.ui.graphics.colorspace.f_2
import androidx.compose.ui.graphics.d0_2
import androidx.lifecycle.viewModelScope
import campaigns.CampaignMessage
import com.tellefen.android.core.ui.UiState
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import components.ComponentProvider
import components.LazyComponent
import configsync.ConfigClient
import configtasks.ConfigStep
import connector.EventConnector
import encoding.PayloadEncoding
import engagement.ConnectorProxy
import engagement.EngagementMetricsClient
import eventstore.EventStore
import eventstore.StoreConfig
import eventstore.StoreFunction
import eventstore.StoredEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.s0_2
import metrics.ClientReport
import metrics.DroppedEvent
import metrics.GlobalUsage
import metrics.SourceDrops
import metrics.StorageUsage
import metrics.UploadWindow
import storelog.StoreLog
import tokens.TokenResult
import transport.EventDestination
import transport.PayloadData
import transport.TransportEvent

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/** Shared callback; [kind] selects which event store query [apply] runs. */
class CallbackHandler(val kind: Int, val first: Any, val second: Any, val third: Any) :
    OnSuccessListener<Any?>,
    EventStore.Function<Any?, Any?>,
    LazyComponent.Handler<Any?>,
    Continuation<Any?, Any?> {
    /**
     * The result must be a String. The event type is looked up by interaction kind, and a kind
     * missing from `eventTypes` yields null, which is still passed to `setEventType`. The record
     * is built from the message and that string, and its encoded bytes go to `client.logger`.
     */
    override fun onSuccess(result: Any?) {
        val client = this.first as EngagementMetricsClient
        val message = this.second as CampaignMessage
        val keyType = this.third as Interaction.Kind
        val value = result as String
        val eventType = EngagementMetricsClient.eventTypes[keyType] as AnalyticsEventType?
        val builder = client.newRecordBuilder(message, value)
        builder.u()
        AnalyticsRecord.setEventType(builder.b as AnalyticsRecord, eventType)
        val bytes = (builder.s() as AnalyticsRecord).g()
        (client.logger as d0_2).i(bytes)
    }

    /**
     * Kinds 1 and 2 have their own branches, and every other value falls through to the report
     * branch. Kind 1 expects a SQLiteDatabase as input and the others expect a Cursor.
     */
    override fun apply(input: Any?): Any? {
        when (this.kind) {
            1 -> {
                val store = this.first as EventStore
                val statement = this.second as String
                val query = this.third as String
                val database = input as SQLiteDatabase
                // The statement runs before the query, so the rows handed to `StoreFunction(store,
                // 1)` already reflect its effect.
                database.compileStatement(statement).execute()
                EventStore.useCursor(database.rawQuery(query, null), StoreFunction(store, 1))
                // This delete runs only after the cursor callback returns, so rows with 16 or more
                // attempts are still visible to it. No transaction is opened here around the three
                // steps.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            2 -> {
                val store = this.first as EventStore
                val events = this.second as MutableList<Any?>
                val destination = this.third as EventDestination
                val cursor = input as Cursor
                // Column layout read here: 0 id, 1 transport name, 2 event millis, 3 uptime
                // millis, 4 encoding name, 5 inline blob, 6 nullable code, 7 inline flag. Each row
                // appends one StoredEvent carrying the same destination, and the result is
                // delivered through `events` rather than the return value.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Any nonzero value means inline: 1 reads the payload from column 5, while 0
                    // reads it from `event_payloads`.
                    val inline = cursor.getInt(7) != 0
                    val builder = TransportEvent.Builder()
                    builder.metadata = HashMap()
                    // A null name aborts the whole loop, but rows already added to `events` stay
                    // there.
                    val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        builder.setPayload(
                            PayloadData(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName),
                                cursor.getBlob(5),
                            ),
                        )
                    } else {
                        // A null encoding name falls back to `DEFAULT_ENCODING`, as in the inline
                        // branch. Chunk rows for this id are read in `sequence_num` order through
                        // `store.database()` and handed to `f_2(13)`, whose result must be a
                        // ByteArray or null.
                        val encodingName = cursor.getString(4)
                        // Payload is stored in chunks in a separate table
                        builder.setPayload(
                            PayloadData(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName),
                                EventStore.useCursor(
                                    store.database().query(
                                        "event_payloads",
                                        arrayOf("bytes"),
                                        "event_id = ?",
                                        arrayOf(id.toString()),
                                        null,
                                        null,
                                        "sequence_num",
                                    ),
                                    f_2(13),
                                ) as ByteArray?,
                            ),
                        )
                    }
                    // The code is set only when the column is non-null, so otherwise the builder
                    // keeps its default.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    events.add(StoredEvent(id, destination, event))
                }
                return null
            }
            else -> {
                // Expects columns 0 log source, 1 reason code and 2 count. Entries already in
                // `sourceMap` are kept and reported together with the new rows.
                val store = this.first as EventStore
                val sourceMap = this.second as MutableMap<String, MutableList<DroppedEvent>>
                val reportBuilder = this.third as ClientReport.Builder
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val logSource: String = cursor.getString(0)
                    val reasonCode: Int = cursor.getInt(1)
                    // Each code is compared against the enum numbers in a fixed order, and the
                    // first match wins. For example, a code equal to `CACHE_FULL.number` fails two
                    // comparisons and then matches the third. A code that matches none stays
                    // REASON_UNKNOWN and is logged.
                    var reason = DroppedEvent.Reason.REASON_UNKNOWN
                    if (reasonCode != reason.number) {
                        var candidate = DroppedEvent.Reason.MESSAGE_TOO_OLD
                        if (reasonCode != candidate.number) {
                            candidate = DroppedEvent.Reason.CACHE_FULL
                            if (reasonCode != candidate.number) {
                                candidate = DroppedEvent.Reason.PAYLOAD_TOO_BIG
                                if (reasonCode != candidate.number) {
                                    candidate = DroppedEvent.Reason.MAX_RETRIES_REACHED
                                    if (reasonCode != candidate.number) {
                                        candidate = DroppedEvent.Reason.INVALID_PAYLOD
                                        if (reasonCode != candidate.number) {
                                            candidate = DroppedEvent.Reason.SERVER_ERROR
                                            if (reasonCode != candidate.number) {
                                                StoreLog.debug(
                                                    reasonCode,
                                                    "SQLiteEventStore",
                                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                )
                                            } else {
                                                reason = candidate
                                            }
                                        } else {
                                            reason = candidate
                                        }
                                    } else {
                                        reason = candidate
                                    }
                                } else {
                                    reason = candidate
                                }
                            } else {
                                reason = candidate
                            }
                        } else {
                            reason = candidate
                        }
                    }
                    val count: Long = cursor.getLong(2)
                    // Lists are created on first sight of a source, so a source seen in three rows
                    // gets one list of three DroppedEvents in cursor order.
                    if (!sourceMap.containsKey(logSource)) {
                        sourceMap[logSource] = ArrayList()
                    }
                    sourceMap[logSource]!!.add(DroppedEvent(count, reason))
                }
                // Each source becomes one SourceDrops over an unmodifiable view of its list,
                // appended after any metrics the builder already holds.
                for (entry in sourceMap.entries) {
                    val drops = SourceDrops(entry.key, Collections.unmodifiableList(entry.value))
                    reportBuilder.sourceMetrics.add(drops)
                }
                val now = store.clock.now()
                val database = store.database()
                // `now` is read before the transaction starts, and the window spans from the
                // stored last upload time to it. The cursor is closed before the commit is marked.
                // If the read throws, `setTransactionSuccessful` is skipped, `endTransaction`
                // rolls back and the exception propagates.
                database.beginTransaction()
                val uploadWindow = try {
                    val metricsCursor = database.rawQuery(
                        "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                        arrayOf<String>(),
                    )
                    val window = try {
                        metricsCursor.moveToNext()
                        val lastUpload: Long = metricsCursor.getLong(0)
                        UploadWindow(lastUpload, now)
                    } finally {
                        metricsCursor.close()
                    }
                    database.setTransactionSuccessful()
                    window
                } finally {
                    database.endTransaction()
                }
                reportBuilder.timeWindow = uploadWindow
                // Storage equals page size times page count; for example, 4096 × 250 = 1,024,000
                // bytes. It is measured against the default config limit, not a per-store value.
                val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageBytes = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes
                reportBuilder.globalMetrics = GlobalUsage(StorageUsage(storageBytes, maxStorageBytes))
                reportBuilder.appNamespace = store.namespace.get()
                // The report copies the builder's fields, with `sourceMetrics` wrapped as an
                // unmodifiable view.
                return ClientReport(
                    reportBuilder.timeWindow,
                    Collections.unmodifiableList(reportBuilder.sourceMetrics),
                    reportBuilder.globalMetrics,
                    reportBuilder.appNamespace,
                )
            }
        }
    }

    /**
     * Registers only when the handle is not the UNREGISTERED sentinel. The new handle is stored
     * before the lock is taken. Under the lock, queued event names are pushed once and then
     * replaced by an empty set, so they are not sent again.
     */
    override fun onAvailable(provider: ComponentProvider<Any?>) {
        val registration = this.first as ConnectorProxy.Registration
        val loggerProvider = this.second as String
        val loggerCallBack = this.third as EventConnector.Listener
        if (registration.handle !== ConnectorProxy.Registration.UNREGISTERED) {
            val handle = (provider.get() as EventConnector).register(loggerProvider, loggerCallBack)
            registration.handle = handle
            synchronized(registration) {
                if (!registration.eventNames.isEmpty()) {
                    handle.registerEventNames(registration.eventNames)
                    registration.eventNames = HashSet()
                }
            }
        }
    }

    /**
     * The `task` parameter is ignored, and the outcome depends only on the two captured tasks. If
     * `fetchedTask.l()` is false or `h()` is null, the result is a task of false. Otherwise the
     * fetched value is put into `activatedCache`, and `ConfigStep(5, configClient)` is chained on
     * the client's executor.
     */
    override fun then(task: Task<Any?>): Any? {
        val configClient = this.first as ConfigClient
        val fetchedTask = this.second as Task<*>
        val activatedTask = this.third as Task<*>
        val result: Task<*>
        if (fetchedTask.l() && fetchedTask.h() != null) {
            val fetched = fetchedTask.h() as com.google.firebase.remoteconfig.internal.b_2
            if (activatedTask.l()) {
                val activated = activatedTask.h() as com.google.firebase.remoteconfig.internal.b_2?
                // Nothing new to activate when both configs share the same value
                if (activated != null && fetched.c.equals(activated.c)) {
                    return Tasks.forResult(false)
                }
            }
            val putTask = configClient.activatedCache.put(fetched)
            val step = ConfigStep(5, configClient)
            result = putTask.e(configClient.executor, step)
        } else {
            result = Tasks.forResult(false)
        }
        return result
    }
}

/*
 * Runs one of fifteen numbered actions, or a default one, as a Runnable: the action code and up to
 * three argument objects are fixed at construction and cast at run time to whatever types the
 * chosen action expects. The actions include removing a pending operation from a list, storing an
 * exception record in SQLite, buffering breadcrumbs for a listener, sizing a bottom margin to a
 * measured view, bridging a Callable to a Task, handling an intent, publishing metric events,
 * caching a config container and reporting a call outcome. Nothing is shared between runs beyond
 * the four fields, so an instance repeats the same action each time.
 */
package androidx.fragment.app

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import channels.Channel
import com.cashfree.pg.ui.hidden.checkout.dialog.s_2
import com.tellefen.android.syllabus.ui.navigation.SyllabusViewFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.session.gauges.GaugeManager
import completion.ResultSource
import config.ConfigCache
import executors.ResultForwarder
import executors.TaskRunner
import intents.IntentHandler
import metrics.EventInfo
import metrics.EventMetadata
import metrics.MetricEvent
import metrics.NetworkInfo
import metrics.SessionInfo
import patterns.ConfigPatterns
import records.ExceptionRecord
import reporting.BreadcrumbListener
import reporting.BreadcrumbLog
import reporting.BreadcrumbSource
import reporting.ExceptionStore
import text.TextChecks
import transport.Publisher
import work.WorkQueue
import java.io.IOException
import java.lang.ref.Reference
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** Runs one of several captured actions, selected by [a], on the values held in [b], [c] and [d]. */
class d_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : Runnable {

    /**
     * Every branch casts b, c and d without checking, so an instance built with the wrong argument
     * types fails with ClassCastException only when run, not when constructed.
     */
    override fun run() {
        // Codes 0 to 14 pick their own branch; every other value, negative ones included, falls
        // through to the final else branch.
        when (a) {
            0 -> {
                val operations = b as MutableList<q0_2.b_2>
                val operation = c as q0_2.b_2
                val controller = d as h_2
                // The contains check means a second run, or an operation already taken out
                // elsewhere, removes nothing and calls nothing below.
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    val view: View = operation.c.mView
                    operation.a.d(view)
                }
            }
            1 -> {
                val view2 = c as View?
                val rect = d as Rect
                m0_2.g(view2, rect)
            }
            2 -> {
                val args = d as Array<Any?>
                kotlin.collections.o_2.v0(args)
                throw NullPointerException()
            }
            3 -> {
                val store = b as ExceptionStore
                val record = c as ExceptionRecord
                val callback = d as Runnable?
                if (!TextChecks.isEmpty(record.id)) {
                    val writableDatabase: SQLiteDatabase = store.openHelper.writableDatabase
                    val values = ContentValues()
                    values.put("_id", record.id)
                    values.put("exception_level", record.level)
                    values.put("exception_culprit", record.culprit)
                    values.put("timestamp", record.timestamp)
                    values.put("exception_values", record.values)
                    writableDatabase.insert("USER_EXCEPTION", null, values)
                    // SQLiteDatabase.insert reports failures such as a duplicate _id by returning
                    // -1 rather than throwing; that result is ignored, so the callback runs either
                    // way.
                    callback?.run()
                }
            }
            4 -> {
                val source = b as BreadcrumbSource
                val message = c as String?
                var map = d as Map<String, String>?
                val log = source.breadcrumbLog
                val list = log.breadcrumbs
                // Drops the oldest entry once more than 24 are held: with 25 buffered, one is
                // removed and the new one is added, leaving 25 again.
                if (list.size > 24) {
                    list.removeAt(0)
                }
                val currentBreadcrumb = BreadcrumbLog.Breadcrumb(0)
                currentBreadcrumb.message = message
                if (map == null) {
                    map = Collections.emptyMap()
                }
                currentBreadcrumb.data = map
                list.add(currentBreadcrumb)
                val reference: Reference<*> = log.listenerRef
                // Entries are flushed only while a listener is still referenced; without one they
                // stay buffered under the 25-entry cap until a later call.
                if (reference.get() != null && list.size > 0) {
                    // onBreadcrumb is called once per buffered entry, and the reference is read
                    // again each time because it may be cleared during the loop.
                    for (addedBreadcrumb in list) {
                        if (reference.get() != null) {
                            (reference.get() as BreadcrumbListener).onBreadcrumb()
                        }
                    }
                    list.clear()
                }
            }
            5 -> {
                val coordinatorLayout: View = b as CoordinatorLayout
                val view3 = c as View
                val frameLayout: View = d as FrameLayout
                s_2.f
                val layoutParams = coordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams
                // Both specs use mode 0, MeasureSpec.UNSPECIFIED, so view3 is measured at its
                // natural height with no limit from a parent.
                view3.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
                // The coordinator's bottom margin then equals that height, so a 48 px view gives a
                // 48 px margin, and a new layout pass is requested on frameLayout.
                layoutParams.bottomMargin = view3.measuredHeight
                frameLayout.requestLayout()
            }
            6 -> {
                val fragment = b as SyllabusViewFragment
                val context = c as Context
                val channel = d as Channel
                SyllabusViewFragment.flags
                fragment.openChannel(context, channel)
            }
            7 -> {
                val callable = b as Callable<*>
                val executor = c as Executor?
                val resultSource = d as ResultSource
                TaskRunner.executor
                // Any exception from call, from casting its result to Task or from registering the
                // ResultForwarder goes to resultSource.fail instead of escaping run.
                try {
                    (callable.call() as Task<Any?>).e(executor, ResultForwarder(1, resultSource))
                } catch (e: Exception) {
                    resultSource.fail(e)
                }
            }
            8 -> {
                b as WorkQueue.Entry
                throw NullPointerException()
            }
            9 -> {
                val handler = b as IntentHandler
                val intent = c as Intent?
                val resultSource = d as ResultSource
                IntentHandler.flags
                // resultSource is completed with null whether handleIntent returns or throws; a
                // thrown exception still propagates out of run after that completion.
                try {
                    handler.handleIntent(intent)
                } finally {
                    resultSource.complete(null)
                }
            }
            10 -> GaugeManager.d(b as GaugeManager?, c as String?, d as EventMetadata?)
            11 -> {
                val publisher = b as Publisher
                val sessionInfo = c as SessionInfo?
                val metadata = d as EventMetadata?
                Publisher.logger
                // Cases 11, 12 and 13 differ only in which field is set on the fresh MetricEvent
                // builder before it is published with the metadata.
                val builder = MetricEvent.newBuilder()
                builder.prepare()
                MetricEvent.setSessionInfo(builder.instance, sessionInfo)
                publisher.publish(builder, metadata)
            }
            12 -> {
                val publisher = b as Publisher
                val eventInfo = c as EventInfo?
                val metadata = d as EventMetadata?
                Publisher.logger
                val builder = MetricEvent.newBuilder()
                builder.prepare()
                MetricEvent.setEventInfo(builder.instance, eventInfo)
                publisher.publish(builder, metadata)
            }
            13 -> {
                val publisher = b as Publisher
                val networkInfo = c as NetworkInfo?
                val metadata = d as EventMetadata?
                Publisher.logger
                val builder = MetricEvent.newBuilder()
                builder.prepare()
                MetricEvent.setNetworkInfo(builder.instance, networkInfo)
                publisher.publish(builder, metadata)
            }
            14 -> {
                val cache = b as ConfigCache
                val key = c as String?
                val container = d as com.google.firebase.remoteconfig.internal.b_2?
                ConfigPatterns.pattern
                cache.put(key, container)
            }
            else -> {
                val callback = b as retrofit2.h_2.a_2.a
                val target = c as retrofit2.d_2
                val response = d as retrofit2.a0_2?
                val call = callback.`this$0`
                // If call.b.r() returns true, the target's b receives an IOException with the
                // message Canceled and the response is dropped; otherwise the response goes to the
                // target's a.
                if (call.b.r()) {
                    target.b(call, IOException("Canceled"))
                } else {
                    target.a(call, response)
                }
            }
        }
    }
}

/*
 * Runs one of many small deferred actions through a single Runnable. The constructor stores a
 * target, an integer kind and an argument; run() switches on kind, casts target and argument to
 * the types that branch expects, and performs the action. The branches cover task-queue chaining,
 * work-future hand-off, profile-installer scheduling, storing events in SQLite, payment checkout
 * UI updates, job completion, one-shot provider wiring, thread setup, forced transport uploads,
 * completion-source results and performance metric collection. Any kind without its own branch,
 * including 2 and 11, falls through to sending a pending metric. Target and argument must match
 * the kind, or a cast inside run() throws ClassCastException.
 */
package dispatch

import analytics.EventStore

import android.animation.Animator
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.animation.core.b2_2
import androidx.fragment.app.q0_2
import androidx.gridlayout.widget.GridLayout
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker

import checkout.CheckoutController

import checks.Checks

import com.cashfree.pg.core.api.ui.BaseCFWebView
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.tellefen.jeemainpreparation.app.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.card.MaterialCardView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace

import components.DeferredProvider

import futures.PendingFuture

import gauges.ReadingCollector
import gauges.SampleCollector

import imagecache.ImageCache
import imagestore.SaveIconTask

import inject.ValueProvider

import intents.IntentHandler
import intents.ResultProducer

import logging.Logging

import messaging.EventReporter

import pending.PendingWork

import perfmetrics.AppState
import perfmetrics.TraceRecord

import perfsend.MetricSender
import perfsend.PendingMetric

import runtime.TransportImpl
import runtime.TransportRegistry

import tasks.CompletionSource

import threads.PriorityThreadFactory

import transport.Priority

import userevents.UserEvent

import java.util.Arrays
import java.util.Random
import java.util.concurrent.CountDownLatch

/**
 * All three values are fixed at construction. kind alone decides how target and argument are read,
 * and no branch checks their types before casting.
 */
class RunnableDispatcher(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : Runnable {
    private fun copyTables() {
        val tracker = target as b2_2
        val tables = argument as Array<String>
        Arrays.copyOf(tables, tables.size)
        throw NullPointerException()
    }

    /**
     * The check of worker.g and the update of worker.h both happen under the lock on worker.f, so
     * other code holding that lock cannot change the flag between them. When the flag is set, the
     * outer future receives a fresh b_2 result instead of following innerFuture.
     */
    private fun setInnerFuture() {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = argument as PendingFuture<androidx.work.q_2.a_2>
        synchronized(worker.f) {
            if (worker.g) {
                worker.h.set(androidx.work.q_2.a_2.b_2())
            } else {
                worker.h.setFuture(innerFuture)
            }
        }
    }

    override fun run() {
        when (kind) {
            // The finally block calls scheduleNext even when the task throws, so later tasks in
            // the queue still run.
            0 -> {
                val tracker = target as TaskQueue.Worker
                val task = argument as Runnable
                try {
                    task.run()
                } finally {
                    tracker.scheduleNext()
                }
            }
            1 -> {
                // The query is removed from both b and c.
                val queryRunnable = target as q0_2
                val query = argument as q0_2.a_2
                queryRunnable.b.remove(query)
                queryRunnable.c.remove(query)
            }
            3 -> {
                val initializer = target as ProfileInstallerInitializer
                val context = argument as Context
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) {
                        ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }
                // nextInt(1000) returns 0 to 999, so the posted action runs 5000 to 5999 ms later;
                // a draw of 437 gives 5437 ms.
                val randomDelay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(androidx.activity.d_2(14, context), (randomDelay + 5000).toLong())
            }
            4 -> copyTables()
            5 -> setInnerFuture()
            6 -> {
                val checkoutBaseView = target as com.cashfree.pg.base.a_2
                com.cashfree.pg.base.a_2.a(checkoutBaseView, argument)
            }
            7 -> {
                val eventSource = target as EventStore
                val event = argument as UserEvent
                // An event whose id Checks.isEmpty rejects is dropped without any write.
                if (!Checks.isEmpty(event.id)) {
                    val db = eventSource.dbHelper.getWritableDatabase()
                    val cv = ContentValues()
                    cv.put("_id", event.id)
                    cv.put("name", event.name)
                    cv.put("network_type", event.networkType)
                    cv.put("free_ram", event.freeRam)
                    cv.put("extra_params", event.extraParams)
                    cv.put("timestamp", event.timestamp)
                    // SQLiteDatabase.insert reports a failed insert by returning -1 instead of
                    // throwing, so this branch finishes normally either way.
                    db.insert("USER_EVENT", null, cv)
                }
            }
            8 ->
                BaseCFWebView.a(
                    target as BaseCFWebView,
                    argument as String,
                )
            9 ->
                CFUpiIntentPaymentHandler.a(
                    target as CFUpiIntentPaymentHandler,
                    argument as PaymentResponse,
                )
            10 -> {
                // Passes the result's error and message to the callback held in the controller's
                // callbackRef.
                val controller = target as CheckoutController
                val result = argument as CheckoutController.CheckoutResult
                controller.callbackRef
                    .get()
                    .onPaymentFailure(result.error, result.message)
            }
            12 -> {
                val polling = target as com.cashfree.pg.ui.hidden.checkout.dialog.n_2
                val cfDropCheckoutPayment = argument as CFDropCheckoutPayment
                val dropCheckoutPaymentDialog = polling.b
                // Does nothing once the dialog is no longer showing, so no animation starts on a
                // dismissed dialog.
                if (dropCheckoutPaymentDialog.isShowing()) {
                    // The reveal starts at the centre of view G and grows to the larger of its
                    // width and height, which reaches past every corner. For left 0, right 400,
                    // top 100 and bottom 300, the centre is (200, 200) and the radius is 400.
                    val cx =
                        (
                            dropCheckoutPaymentDialog.G.getLeft() +
                                dropCheckoutPaymentDialog.G.getRight()
                        ) / 2
                    val cy =
                        (
                            dropCheckoutPaymentDialog.G.getTop() +
                                dropCheckoutPaymentDialog.G.getBottom()
                        ) / 2
                    val radius =
                        Math.max(
                            dropCheckoutPaymentDialog.G.getWidth(),
                            dropCheckoutPaymentDialog.G.getHeight(),
                        )
                    val anim: Animator =
                        ViewAnimationUtils.createCircularReveal(
                            dropCheckoutPaymentDialog.G,
                            cx,
                            cy,
                            0f,
                            radius.toFloat(),
                        )
                    anim.setDuration(500L)
                    anim.addListener(
                        com.cashfree.pg.ui.hidden.checkout.dialog.m_2(
                            dropCheckoutPaymentDialog,
                            cfDropCheckoutPayment,
                        ),
                    )
                    // G is made visible before the animation starts, so the reveal animates a
                    // shown view. The m_2 listener receives both the dialog and the payment.
                    dropCheckoutPaymentDialog.G.setVisibility(View.VISIBLE)
                    anim.start()
                }
            }
            13 -> {
                val presenter = target as com.cashfree.pg.ui.hidden.checkout.subview.payment.x_2
                val fullList = argument as ArrayList<CFUPIApp>
                // Clears the held card list so that it contains only the cards built in this run.
                val upiApps = presenter.L
                upiApps.clear()
                // At most six apps get a card: 9 apps give 6 cards, and 4 apps give 4.
                for (upiApp in fullList.subList(0, fullList.size.coerceAtMost(6))) {
                    val rootView = presenter.b.inflate(R.layout.cf_item_upi_option, presenter.G as ViewGroup, false)
                    val mcvUpiParent = rootView.findViewById<MaterialCardView>(R.id.cv_app)
                    // Each card is tagged with its app id and gets a click listener built from the
                    // presenter, the app and the card.
                    mcvUpiParent.setTag(upiApp.appId)
                    mcvUpiParent.setOnClickListener(
                        com.cashfree.pg.ui.hidden.checkout.subview.payment.t_2(
                            0,
                            presenter,
                            upiApp,
                            mcvUpiParent,
                        ),
                    )
                    val upi = rootView.findViewById<ImageView>(R.id.iv_cf_upi_app)
                    // Base64.decode throws IllegalArgumentException on malformed input. A string
                    // that decodes but is not an image gives a null bitmap, and then no icon is
                    // set or cached.
                    val decodedIcon = Base64.decode(upiApp.getBase64Icon(), Base64.NO_WRAP)
                    val bmp = BitmapFactory.decodeByteArray(decodedIcon, 0, decodedIcon.size)
                    if (bmp != null) {
                        // cache the decoded icon in the background under the app's key
                        val imageCache = ImageCache.instance
                        val key = "upi:/" + upiApp.appId
                        // The cache entry is stamped with the current time in whole seconds. The
                        // raw decoded bytes are saved on the store's executor, not on this thread.
                        val timestamp = System.currentTimeMillis() / 1000L
                        val store = imageCache.store
                        store.executor.execute(SaveIconTask(store, key, decodedIcon, timestamp))
                        upi.setImageBitmap(bmp)
                    }
                    (rootView.findViewById<View>(R.id.tv_name) as TextView).text = upiApp.getDisplayName()
                    upiApps.add(mcvUpiParent)

                    val layoutParams = GridLayout.n_2()
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Cards size to their content with a top margin of 8 pixels before being added
                    // to presenter.h.
                    layoutParams.topMargin = 8
                    layoutParams.a()
                    layoutParams.b = GridLayout.l(Int.MIN_VALUE, 1, GridLayout.V, 1.0f)
                    rootView.setLayoutParams(layoutParams)
                    presenter.h.addView(rootView)
                }

                val ivCfShowMore = presenter.d
                // The show-more control appears only when apps were left out, that is, when there
                // are more than six. Its listener receives the full list.
                if (fullList.size > 6) {
                    ivCfShowMore.setOnClickListener(
                        com.cashfree.pg.ui.hidden.checkout.subview.payment.u_2(
                            presenter,
                            0,
                            fullList,
                        ),
                    )
                    ivCfShowMore.setVisibility(View.VISIBLE)
                } else {
                    ivCfShowMore.setVisibility(View.GONE)
                }
            }
            14 -> {
                val service: JobService = target as JobInfoSchedulerService
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(argument as JobParameters, false)
            }
            15 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueProvider
                // A provider can be installed only once: a second run finds delegate already
                // replaced and throws.
                if (deferred.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared, and the delegate is set, in one
                // synchronized step. The handler is then called outside the lock with the new
                // provider.
                val handler =
                    synchronized(deferred) {
                        val pending = deferred.pendingHandler
                        deferred.pendingHandler = null
                        deferred.delegate = provider
                        pending
                    }
                handler.handle(provider)
            }
            16 -> {
                val factory = target as PriorityThreadFactory
                val task = argument as Runnable
                // Process.setThreadPriority and StrictMode.setThreadPolicy apply to the thread
                // executing run(). The task therefore runs with the factory's priority and, when
                // one is set, the factory's policy.
                android.os.Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                task.run()
            }
            17 -> {
                val reporter = target as EventReporter
                val latch = argument as CountDownLatch
                try {
                    // Only a TransportImpl can be forced to upload. Its send context is rebuilt
                    // with HIGHEST priority and passed with 1 to the registry's uploader.
                    val transport = reporter.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl<*>) {
                        val sendContext = transport.sendContext.withPriority(priority)
                        TransportRegistry.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        // Any other transport only logs a warning, and only when the tag is
                        // loggable at WARN.
                        val tag = Logging.tag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (ignored: SQLException) {
                }
                // Reached after either branch or a swallowed SQLException, so whoever waits on the
                // latch is released.
                latch.countDown()
            }
            18 -> {
                target as PendingWork.Step
                throw NullPointerException()
            }
            19 -> {
                target as IntentHandler
                // target is only cast, which checks its type; the intent goes to the static
                // IntentHandler.handleIntent.
                IntentHandler.handleIntent(argument as Intent)
            }
            20 -> {
                val messaging = target as FirebaseMessaging
                val completion = argument as CompletionSource<Any?>
                // An exception from messaging.a() is stored in the completion source instead of
                // escaping run().
                try {
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            21 -> {
                val producer = target as ResultProducer
                val completion = argument as CompletionSource<Any?>
                // Same pattern with producer.produce(): the source receives either the value or
                // the thrown exception.
                try {
                    completion.setResult(producer.produce())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            22 -> {
                val trace = target as AppStartTrace
                val builder = argument as TraceRecord.Builder
                // The builder's s() produces the record, which goes to trace.b together with the
                // FOREGROUND_BACKGROUND app state.
                val record = builder.s() as TraceRecord
                trace.b.c(record, AppState.FOREGROUND_BACKGROUND)
            }
            23 -> {
                val collector = target as ReadingCollector
                val timer = argument as com.google.firebase.perf.util.l_2
                // When collectReading returns null for this timer, nothing is added.
                val reading = collector.collectReading(timer)
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            24 -> {
                val collector = target as SampleCollector
                val timer = argument as com.google.firebase.perf.util.l_2
                // A null sample is skipped, as in the reading branch.
                val sample = collector.collectSample(timer)
                if (sample != null) {
                    collector.samples.add(sample)
                }
            }
            else -> {
                // Default branch for every kind not matched above: sends the pending metric
                // together with its app state.
                val sender = target as MetricSender
                val pendingMetric = argument as PendingMetric
                sender.send(pendingMetric.metric, pendingMetric.appState)
            }
        }
    }
}

/*
 * Runs one of many small deferred actions as a single Runnable, picked by an integer kind and fed
 * two untyped arguments. The caller builds the object with a kind and two arguments, and posts it
 * to whatever executor, handler or thread should run the action. run() then casts both arguments
 * to the types that kind expects and does the action. The actions cover fragment transitions,
 * future completion and cancellation, storing payment events in SQLite, checkout callbacks,
 * question timer updates, toasts, date-format errors and A/B experiment registration. No state is
 * shared between branches, and each call acts only on the objects passed in.
 */
package app.tasks

import abtesting.ExperimentInfo
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.q0_2
import androidx.room.a0_2
import checkout.CheckoutController
import checkout.CheckoutController.CheckoutResult
import checkout.CheckoutStatus
import com.cashfree.pg.core.api.CFCorePaymentGatewayService
import com.cashfree.pg.core.api.base.CFPayment
import com.cashfree.pg.core.api.channel.CFCallbackEventBus
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.TxnState
import com.cashfree.pg.core.api.utils.CFErrorResponse
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.hidden.checkout.dialog.m_2
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.formatTime
import com.tellefen.android.tallator.models.Question
import com.tellefen.android.tallator.ui.navigation.bookmark.BookmarkQuestionsPreviewFragment
import com.tellefen.android.tallator.ui.navigation.quiz.QuestionFragment
import com.tellefen.android.subscription.ui.dialogs.ChoosePaymentMethodDialog
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.datepicker.f0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.abt.AbtException
import components.LazyValueSet
import eventmodel.PaymentEvent
import events.Event
import events.EventHandler
import eventstore.PaymentEventStore
import experiments.ExperimentPayload
import futures.ResolvableFuture
import futures.SettableResult
import headless.ExperimentUpdater
import headless.MessageDisplayController
import java.util.Date
import java.util.concurrent.Callable
import listenable.PendingResult
import listeners.StateListener
import logging.AppServices
import provider.ValueProvider
import resolvable.BaseFuture
import scheduling.ScheduledTaskFuture
import tracking.StateTracker
import utils.DeviceUtils
import work.WorkRunner
import workutils.ForegroundTask

/**
 * The meaning of first and second depends entirely on kind, so a caller that passes the wrong
 * types for a kind gets a ClassCastException when run() executes, not when the object is built.
 */
class DispatchRunnable(val first: Any, val kind: Int, val second: Any) : Runnable {
    override fun run() {
        when(kind){
            0 -> {
                (first as ProfileUpdateImpl.FontCallback).onTypefaceReady(second as Typeface)
            }
            // The completion call on the transition info runs first, and the verbose log is only
            // built when the FragmentManager tag is loggable at VERBOSE.
            1 -> {
                val transitionInfo = (first as androidx.fragment.app.h_2.c_2)
                val operation = (second as q0_2.b_2)
                transitionInfo.a()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            2 -> {
                q0_2.a((first as q0_2), (second as q0_2.a_2))
            }
            // The finally block makes the executor's follow-up call run even when the command
            // throws, so the exception still propagates after it.
            4 -> {
                val command = (first as Runnable)
                val executor = (second as a0_2)
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            // Cancellation flows one way here: if the runner's result future already holds a
            // Cancellation, the pending result is cancelled with interruption allowed; otherwise
            // nothing happens.
            5 -> {
                val runner = (first as WorkRunner)
                val future = (second as PendingResult<*>)
                if (runner.resultFuture.value is ResolvableFuture.Cancellation) {
                    future.cancel(true)
                }
            }
            // currentState is read again for each listener, so listeners see whatever state the
            // tracker holds at the moment each one is called; an empty list does nothing.
            6 -> {
                val listeners = (first as List<StateListener>)
                val tracker = (second as StateTracker)
                for (listener in listeners) {
                    listener.onStateChanged(tracker.currentState)
                }
            }
            // Unless the task's own future is cancelled, the result is tied to the worker's
            // foreground-info future so it completes when that does; a cancelled task cancels the
            // result instead.
            7 -> {
                val task = (first as ForegroundTask)
                val result = (second as SettableResult<Boolean>)
                if (task.future.value !is ResolvableFuture.Cancellation) {
                    result.setFuture(task.worker.requestForegroundInfo())
                } else {
                    result.cancel(true)
                }
            }
            // Payment events are stored at most once per id: an id that DeviceUtils.isEmpty
            // rejects is dropped, and an id already present in PAYMENT_EVENT is skipped.
            8 -> {
                val store = (first as PaymentEventStore)
                val event = (second as PaymentEvent)

                if (!DeviceUtils.isEmpty(event.id)) {
                    // The lookup asks only for the _id column because the code needs to know
                    // whether a row exists, not what it contains.
                    val writableDatabase: SQLiteDatabase = store.dbHelper.getWritableDatabase()
                    val eventId = event.id
                    val selectionArgs = arrayOf(eventId)
                    val cursor = writableDatabase.query(
                        "PAYMENT_EVENT",
                        arrayOf("_id"),
                        "_id = ?",
                        selectionArgs,
                        null,
                        null,
                        null
                    )
                    val exists = cursor.count > 0
                    // The cursor is closed before the insert so it is not left open for the rest
                    // of the branch.
                    cursor.close()
                    // Each PaymentEvent field is copied into the column of the same meaning, with
                    // the event id used as the primary key _id.
                    if (!exists) {
                        val contentValues = ContentValues()
                        contentValues.put("_id", eventId)
                        contentValues.put("environment", event.environment)
                        contentValues.put("sdk_version", event.sdkVersion)
                        contentValues.put("release_version", event.releaseVersion)
                        contentValues.put("source", event.source)
                        contentValues.put("request_id", event.requestId)
                        contentValues.put("contexts", event.contexts)
                        contentValues.put("timestamp", event.timestamp)

                        writableDatabase.insert("PAYMENT_EVENT", null, contentValues)
                    }
                }
            }
            9 -> {
                CFCallbackEventBus.c((first as CFCallbackEventBus),(second as CFCallbackEventBus.CFPaymentCallbackEvent))
            }
            11 -> {
                CFUPIUtil.a((first as Context),(second as CFUPIUtil.UPIAppsCallback))
            }
            12 -> {
                CFNetworkImageView.d((first as  CFNetworkImageView),(second as ByteArray))
            }
            // The verification message from the checkout result is forwarded to the callback held
            // by the controller's reference.
            13 -> {
                val controller = (first as CheckoutController)
                val result = (second as CheckoutResult)
                controller.callbackRef.get()!!.onPaymentVerify(result.message)
            }
            // The transaction is marked SUCCESS in CFPersistence before the dialog's listener is
            // told the order id, and the dialog is dismissed last.
            14 -> {
                val listener = (first as m_2)
                val payment:CFPayment = (second as CFDropCheckoutPayment)
                val listenerCode = m_2.c
                CFPersistence.getInstance().setStatus(com.cashfree.pg.core.api.state.TxnState.SUCCESS)
                val dialog = listener.b
                dialog.b.onPVVerified(payment.cfSession.orderId)
                dialog.dismiss()
            }
            // The posted UI work is queued on the main thread, while doPayment is called at once
            // on the current thread. A CFException is printed and not rethrown, so the caller sees
            // no failure.
            15 -> {
                val activity = (first as CFDropSeamlessActivity)
                val payment = (second as CFPayment)
                val activityCode = CFDropSeamlessActivity.K
                try {
                    activity.runOnUiThread(com.cashfree.pg.ui.hidden.seamless.a_2(activity, 1))
                    CFCorePaymentGatewayService.getInstance().doPayment(activity, payment)
                } catch (e: CFException) {
                    e.printStackTrace()
                }
            }
            // A failure result is built from the message and error response and published through
            // the shared CheckoutController instance.
            16 -> {
                val message = (first as String)
                val error = (second as CFErrorResponse)
                val activityCode = CFDropSeamlessActivity.K
                val result = CheckoutResult(CheckoutStatus.onFailure, message, error)
                CheckoutController.instance.publishEvent(result)
            }
            17 -> {
                val context = (first as Context)
                val text = (second as String)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
            // The elapsed time is formatted and passed to the page's changeTime function through a
            // javascript: URL. Both views are null-checked because the fragment may run this when
            // either view is absent, and each present view is updated on its own.
            18 -> {
                val fragment = (first as BookmarkQuestionsPreviewFragment.SingleQuestionFragment)
                val question = (second as Question)
                val fragmentIndex = BookmarkQuestionsPreviewFragment.SingleQuestionFragment.DEFAULT_INDEX
                if (fragment.webView != null) {
                    fragment.webView?.loadUrl("javascript:changeTime(\"${formatTime(question.userState.elapsedTime)}\");")
                }

                if (fragment.htmlView != null) {
                    fragment.htmlView!!.postUpdate( true)
                }
            }
            // Same timer update as kind 18, for the quiz QuestionFragment and its questionWebView
            // and questionRenderer.
            19 -> {
                val fragment = (first as QuestionFragment)
                val question = (second as Question)
                val fragmentIndex = QuestionFragment.DEFAULT_INDEX
                if (fragment.questionWebView != null) {
                    fragment.questionWebView!!.loadUrl("javascript:changeTime(\"${formatTime(question.userState.elapsedTime)}\");")
                }
                if (fragment.questionRenderer != null) {
                    fragment.questionRenderer!!.postUpdate(true)
                }
            }
            // Same timer update as kind 18, for the test QuestionFragment and its webView and
            // questionView.
            20 -> {
                val fragment = (first as com.tellefen.android.tallator.ui.navigation.test.QuestionFragment)
                val question = (second as Question)
                val fragmentIndex = com.tellefen.android.tallator.ui.navigation.test.QuestionFragment.DEFAULT_INDEX
                if (fragment.webView != null) {
                    fragment.webView!!.loadUrl("javascript:changeTime(\"${formatTime(question.userState.elapsedTime)}\");")
                }
                if (fragment.questionView != null) {
                    fragment.questionView!!.postUpdate( true)
                }
            }
            // A long toast shows the exception's message, or the unknown-error string resource
            // when the message is null.
            21 -> {
                val dialog = (first as ChoosePaymentMethodDialog)
                val exception = (second as ServiceException)

                val dialogValue = ChoosePaymentMethodDialog.DEFAULT_VALUE
                Toast.makeText(
                    dialog.requireContext(),
                    exception.message ?: dialog.getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
            22 -> {
                val handler = (first as com.tellefen.android.tests.ui.navigation.test.QuestionFragment.MessageHandler)
                val text = (second as String)
                Toast.makeText(handler.fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
            }
            // The field error is built as three lines: the invalid-format notice, the expected
            // pattern and a formatted example date.
            23 -> {
                val watcher = (first as com.google.android.material.datepicker.e_2)
                val pattern = (second as String)
                val textInputLayout: TextInputLayout = watcher.a
                val context = textInputLayout.context
                val invalidFormat = context.getString(com.cashfree.pg.core.R.string.mtrl_picker_invalid_format)
                val format =
                    String.format(
                        context.getString(com.cashfree.pg.core.R.string.mtrl_picker_invalid_format_use),
                        pattern.replace(' ', '\u00a0')
                    )
                val exampleFormat =
                    context.getString(com.cashfree.pg.core.R.string.mtrl_picker_invalid_format_example)
                val exampleArgs = arrayOfNulls<Any>(1)
                val date: Date = Date(f0_2.f().timeInMillis)
                exampleArgs[0] = watcher.c.format(date).replace(' ', '\u00a0')
                textInputLayout.error = invalidFormat + "\n" + format + "\n" + String.format(
                    exampleFormat,
                    *exampleArgs
                )
                val selectorWatcher = (watcher as com.google.android.material.datepicker.a0_2)
                selectorWatcher.F.error
                selectorWatcher.s.a()
            }
            // Holding the set's lock makes the check and the add one step. While values is still
            // null, the provider is queued in providers. Once values exists, the provider is
            // resolved at once and its value added, so provider.get() runs under the lock.
            24 -> {
                val lazySet = (first as LazyValueSet<Any?>)
                val provider = (second as ValueProvider<Any?>)
                synchronized(lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider)
                    } else {
                        lazySet.values!!.add(provider.get())
                    }
                }
            }
            // Only the entry's key is used: that handler receives the event, and the entry's value
            // is ignored.
            25 -> {
                val entry = (first as MutableMap.MutableEntry<EventHandler<Any>, *>)
                val event = (second as Event<Any>)
                entry.key.handle(event)
            }
            // The callable's result completes the outer future. If the callable throws, the
            // exception is stored on the completer instead.
            26 -> {
                val callable = (first as Callable<Any?>)
                val completer = (second as ScheduledTaskFuture.Completer<*>)
                try {
                    val value = callable.call()
                    val future = (completer as ScheduledTaskFuture.DefaultCompleter).outer
                    // A null result is stored as the NULL marker so the future counts as set
                    val result = value ?: BaseFuture.NULL
                    // The compare-and-set only succeeds while the future is still unset, so a
                    // future that was already completed or cancelled keeps its state, and the new
                    // value is dropped without calling complete.
                    if (BaseFuture.ATOMIC_HELPER.casValue(future, null, result)) {
                        BaseFuture.complete(future)
                    }
                } catch (e: Exception) {
                    (completer as ScheduledTaskFuture.DefaultCompleter).setException(e)
                }
            }
            // A Runnable has no result, so success always stores the NULL marker. As in kind 26, a
            // future that is already set is left unchanged, and an exception goes to the
            // completer.
            27 -> {
                val runnable = (first as Runnable)
                val completer = (second as ScheduledTaskFuture.Completer<*>)
               try {
                   runnable.run()
                   val future = (completer as ScheduledTaskFuture.DefaultCompleter).outer
                   val result = BaseFuture.NULL
                   if (BaseFuture.ATOMIC_HELPER.casValue(future, null, result)) {
                       BaseFuture.complete(future)
                   }
               }catch (e: java.lang.Exception){
                   (completer as ScheduledTaskFuture.DefaultCompleter).setException(e)
               }
            }
            // An experiment is registered from the payload. The info is built from the payload
            // fields, with the start time converted from epoch milliseconds to a Date.
            28 -> {
                val updater = (first as ExperimentUpdater)
                val payload = (second as ExperimentPayload)
                try {

                    AppServices.logDebug("Updating active experiment: " + payload.toString())
                    val abTesting = updater.abTesting
                    val experimentInfo = ExperimentInfo(
                        payload.experimentId,
                        payload.variantId,
                        payload.triggerEvent,
                        java.util.Date(payload.experimentStartTimeMillis),
                        payload.triggerTimeoutMillis,
                        payload.timeToLiveMillis
                    )
                    // ensureAnalyticsAvailable and validate run before anything is added, so an
                    // AbtException from either one means no experiment is registered.
                    abTesting.ensureAnalyticsAvailable()
                    ExperimentInfo.validate(experimentInfo.toStringMap())
                    val arrayList = ArrayList<ExperimentInfo>()
                    val map = experimentInfo.toStringMap()
                    // triggerEvent is removed from the map before the info is rebuilt, so the
                    // experiment handed to addExperiments carries no trigger event even when the
                    // payload has one.
                    map.remove("triggerEvent")
                    arrayList.add(ExperimentInfo.fromMap(map))
                    abTesting.addExperiments(arrayList)
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
            else ->
            {
                (first as MessageDisplayController.DisplayTask)
                // Any kind without its own branch, such as 3 or 10, lands here. first must still
                // cast to DisplayTask, and the branch then always ends by throwing
                // NullPointerException.
                throw NullPointerException()
            }
        }
    }
}

/*
 * Keeps the device's push topic in step with the exam selected in AppPreferences. syncExamTopic
 * builds a topic from the selection and stores rows in the notification database: an unsubscribe
 * row for the previously saved topic when the selection changed, and a subscribe row for the
 * current one. It also records the topic in its own preference file and in analytics and crash
 * reports. After both database inserts finish, it enqueues a worker that needs a network
 * connection.
 */
package com.tellefen.android.core.services.notification

import analytics.AnalyticsProvider
import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ApiClient as AppContext
import com.tellefen.android.core.services.notification.database.NotificationDatabase
import com.tellefen.android.core.services.notification.workers.SyncTopicSubscribeWorker
import com.tellefen.android.core.services.notification.database.entity.TopicSubscribe as TopicEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import preferences.AppPreferences
import utils.DeviceUtils

object EGMessaging {
    private val topicPrefs: SharedPreferences by lazy {
        DeviceUtils.getPreferences("fcm_topic")
    }

    fun getPreferences(): SharedPreferences = topicPrefs

    fun syncExamTopic() {
        // Nothing is changed if any part is empty, so an incomplete selection never yields a topic
        // such as "us--step1".
        if (AppPreferences.country().isEmpty() || AppPreferences.examGroup().isEmpty() || AppPreferences.exam().isEmpty()) return

        // Example: country "us", group "med" and exam "step1" give "us-med-step1", so the
        // subscribed topic is "app-exam-us-med-step1".
        val examTopic = listOf(AppPreferences.country(), AppPreferences.examGroup(), AppPreferences.exam()).joinToString(separator = "-")

        val preferences = getPreferences()
        val lastExam = preferences.getString("last_user_exam", null)

        var unsubscribeJob: Job? = null
        // On the first sync there is no stored exam, so nothing is unsubscribed. An unchanged exam
        // also skips the unsubscribe, but the subscribe row is still inserted on every call.
        if (lastExam != null && examTopic != lastExam) {
            val topicId = "app-exam-$lastExam"
            unsubscribeJob =
                NotificationApiClient.scope.launch {
                    NotificationDatabase.getInstance().getTopicDao().insert(TopicEntry(topicId, TopicEntry.Action.UNSUBSCRIBE))
                }
        }

        AnalyticsProvider.get().setUserProperty("exam", examTopic)
        FirebaseCrashlytics.getInstance().setCustomKey("exam", examTopic)

        val topicId = "app-exam-$examTopic"
        val subscribeJob =
            NotificationApiClient.scope.launch {
                NotificationDatabase.getInstance().getTopicDao().insert(TopicEntry(topicId, TopicEntry.Action.SUBSCRIBE, null))
            }

        // apply writes asynchronously and does not wait for the database inserts launched above.
        val editor = preferences.edit()
        editor.putString("last_user_exam", examTopic)
        editor.apply()

        val workRequest = OneTimeWorkRequest.Builder(SyncTopicSubscribeWorker::class.java).apply {
            setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
        }.build()

        // Joining both insert jobs means the worker is enqueued only after its rows are in the
        // database.
        NotificationApiClient.scope.launch {
            unsubscribeJob?.join()
            subscribeJob.join()
            WorkManager.getInstance(AppContext.context).enqueue(workRequest)
        }
    }
}

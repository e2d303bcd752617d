/*
 * Sets up process-wide state at startup. After the base startup, it points ApiClient at
 * HomeActivity, restores the saved theme from default shared preferences, records that theme as an
 * analytics user property and applies it. For a signed-in user it also queues two one-time
 * reminder workers with WorkManager.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.ApiClient
import app.StartupApplication
import com.tellefen.android.design.ThemeManager
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.tools.ReminderApiClient
import com.tellefen.android.tools.workers.SyncRemindersWithAlarmManagerWorker
import com.tellefen.android.tools.workers.SyncRemindersWorker
import androidx.work.Constraints
import androidx.work.NetworkType
import com.tellefen.jeemainpreparation.app.R
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance

open class TelleFenApplication : StartupApplication() {
    override fun onCreate() {
        // The trace starts before super.onCreate, so the timing also covers the base startup; it
        // is stopped as the last step.
        val perfTrace = FirebasePerformance.startTrace("Application onCreate")

        super.onCreate()

        ApiClient.homeActivity = HomeActivity::class

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // When the preference is unset, the default theme string resource is used.
        val savedTheme =
            sharedPreferences.getString(
                resources.getString(R.string.theme_pref_key),
                getString(R.string.theme_pref_default)
            )

        ThemeManager.currentTheme = savedTheme!!

        // Must follow the assignment above, so the analytics property records the restored theme.
        Firebase.analytics.setUserProperty("theme", ThemeManager.currentTheme)

        ThemeManager.setTheme(null)

        // Touching the companion loads the reminder client.
        ReminderApiClient

        // Work is queued only for a signed-in user. Each launch enqueues new one-time requests
        // without a unique name. The alarm-manager sync has no constraints, so it can run offline.
        if (EGAuth.isSignedIn()) {
            val workManager = WorkManager.getInstance(ApiClient.appContext())
            val syncRemindersWithAlarmManagerWork =
                OneTimeWorkRequestBuilder<SyncRemindersWithAlarmManagerWorker>().build()
            workManager.enqueue(syncRemindersWithAlarmManagerWork)
            // The two-way merge with the server's reminders, once a network is connected.
            workManager.enqueue(OneTimeWorkRequestBuilder<SyncRemindersWorker>()
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED)).build())
        }

        perfTrace.stop()
    }
}

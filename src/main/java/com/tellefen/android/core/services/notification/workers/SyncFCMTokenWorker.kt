/*
 * Background job that keeps the backend holding this device's current Firebase messaging token for
 * the signed-in user. doWork restores the user from stored preferences when the in-memory session
 * is empty and skips the run if nobody is signed in. Otherwise it fetches the token and posts it,
 * making at most two attempts 6.5 seconds apart. schedulePeriodicSync registers the job to repeat
 * every six hours while a network is connected.
 */
package com.tellefen.android.core.services.notification.workers

import android.content.Context
import android.util.Log

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import app.ApiClient
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.notification.NotificationApiClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import errors.ErrorUtils
import startup.ContextChecks
import utils.DeviceUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

class SyncFCMTokenWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Load the stored user when no session is held in memory yet
        if (UserSession.currentUser == null) {
            // The stored value is the user profile as JSON, decoded with the shared Gson instance;
            // a missing key leaves the session null.
            val userData = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
            UserSession.currentUser = if (userData != null) {
                ApiClient.gson.fromJson<UserProfile>(userData, UserDataTypeToken().type)
            } else {
                null
            }
        }

        if (UserSession.currentUser == null) {
            // With no user there is no token owner, so the run reports success and WorkManager
            // does not retry it.
            return Result.success()
        }

        ContextChecks.check(applicationContext)

        var counter = 0
        // Two attempts in all, with counter at 0 and then 1. A 6500 ms wait follows every failed
        // attempt, the last one included, so a run that fails twice spends about 13 s waiting
        // before it returns failure.
        while (counter < 2) {
            try {
                // Blocks the worker's thread until the Firebase token task finishes; a failed task
                // throws, and the catch below handles it.
                val token = Tasks.await(FirebaseMessaging.getInstance().token)

                if (ApiClient.isDebug)
                    Log.i("SyncFCMTokenWorker", "Token: $token")

                NotificationApiClient.api().syncFcmToken(mapOf("token" to token))

                return Result.success()
            } catch (e: Exception) {
                // A non-retryable ServiceException ends the run as success with no second attempt. Any
                // other exception falls through to the delay and the next attempt.
                if (e is ServiceException && !ErrorUtils.isRetryable(e)) {
                    return Result.success()
                }
            }

            delay(6500)
            counter++
        }

        // For periodic work a failure ends only this run; the next six-hour period is still
        // scheduled.
        return Result.failure()
    }

    companion object {
        fun schedulePeriodicSync() {
            // Under UPDATE the unique name keeps a single job: calling this again updates the
            // existing request instead of adding a second periodic job.
            WorkManager.getInstance(ApiClient.context)
                .enqueueUniquePeriodicWork(
                    "sync-fcm-token-prd",
                    androidx.work.ExistingPeriodicWorkPolicy.UPDATE,
                    PeriodicWorkRequestBuilder<SyncFCMTokenWorker>(
                        6, TimeUnit.HOURS
                    )
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build(),
                );
        }
    }
}

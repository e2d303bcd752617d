/*
 * Background job that uploads locally queued topic subscriptions to the backend and removes each
 * one once it is sent. It restores the signed-in user from stored preferences when needed and
 * skips the run if there is none. It then reads the queued rows from NotificationDatabase and
 * sends them one at a time, making at most two passes 6.5 seconds apart before giving up.
 */
package com.tellefen.android.core.services.notification.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.ApiClient
import user.UserDataTypeToken
import user.UserProfile
import user.UserSession
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.notification.NotificationApiClient
import com.tellefen.android.core.services.notification.database.NotificationDatabase
import requests.TopicRequest as SubscribeTopicDTO
import errors.ErrorUtils
import startup.ContextChecks
import utils.DeviceUtils

import kotlinx.coroutines.delay

class SyncTopicSubscribeWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Load the stored user when no session is held in memory yet
        if (UserSession.currentUser == null) {
            val userData = DeviceUtils.getPreferences("core.auth").getString("user.data", null)
            UserSession.currentUser = if (userData != null) {
                ApiClient.gson.fromJson<UserProfile>(userData, UserDataTypeToken().type)
            } else {
                null
            }
        }

        if (UserSession.currentUser == null) {
            return Result.success()
        }

        ContextChecks.check(applicationContext)

        var counter = 0
        while (counter < 2) {
            try {
                // The rows are read again on every attempt, so a retry resends only what the
                // previous pass did not delete; an empty table returns success without any
                // request.
                val items = NotificationDatabase.getInstance().getTopicDao().get()
                items.forEach {
                    NotificationApiClient.api().subscribeTopic(
                        SubscribeTopicDTO(
                            it.topic,
                            it.action,
                            it.expireAt,
                            it.createdAt,
                        )
                    )

                    // A row is deleted only after its request returns, so a row whose upload
                    // throws stays queued, while rows handled before the failure are not sent
                    // again.
                    NotificationDatabase.getInstance().getTopicDao().delete(it)
                }

                return Result.success()
            } catch (e: Exception) {
                // A non-retryable ServiceException ends the run as success. Any other exception waits
                // and tries again.
                if (e is ServiceException && !ErrorUtils.isRetryable(e)) {
                    return Result.success()
                }
            }

            delay(6500)
            counter++
        }

        // Reached after two failed passes, with the remaining rows still in the table for a later
        // run.
        return Result.failure()
    }
}

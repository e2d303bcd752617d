/*
 * A single ApiClient bound to the notification service base URL. It exposes a Retrofit interface
 * for topic subscription and FCM token sync, and a shared coroutine scope for background work.
 */
package com.tellefen.android.core.services.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.ApiClient
import network.ApiEmptyResult
import requests.TopicRequest
import retrofit2.http.Body
import retrofit2.http.POST

object NotificationApiClient : ApiClient<NotificationApiClient.NotificationApi>(
    NotificationApiClient.NotificationApi::class.java,
    "https://notification.service.example/v1/"
) {

    /**
     * With SupervisorJob, one failing child does not cancel the others. With no dispatcher given,
     * launches run on Dispatchers.Default.
     */
    val scope = CoroutineScope(SupervisorJob())

    interface NotificationApi {

        @POST("topic")
        suspend fun subscribeTopic(@Body data: TopicRequest): ApiEmptyResult

        @POST("fcm/sync-token")
        suspend fun syncFcmToken(@Body data: Map<String, String>): ApiEmptyResult
    }
}

/*
 * Checks that a new FCM token reaches the server. With a stored user and the test WorkManager in
 * place, onNewToken enqueues unique work named sync-fcm-token-prd. The test driver then marks its
 * constraints as met, and the token must appear in the list returned by the server's admin
 * endpoint.
 */
package com.tellefen.android.core.services.notification.workers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tellefen.android.core.notification.EGMessagingService
import com.tellefen.testing.App
import com.tellefen.testing.ShadowFirebaseMessaging
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import utils.DeviceUtils
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])
class SyncFCMTokenWorkerTest {

    @Test
    fun newTokenIsSentToTheServer() {
        App.useStandIn()
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        DeviceUtils.getPreferences("core.auth").edit().putString("user.data", """{"id":"u-1"}""").commit()
        // ShadowFirebaseMessaging reports the same token that the service receives below.
        ShadowFirebaseMessaging.token = "token-for-device-1"

        // FCM hands the service a new token; the service schedules the sync, which runs once online.
        Robolectric.buildService(EGMessagingService::class.java).create().get().onNewToken("token-for-device-1")
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync-fcm-token-prd").get().single()
        // The test WorkManager keeps the work waiting on its constraints until this call says they
        // are met.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)

        assertTrue(App.runUntil { "token-for-device-1" in sentTokens() })
    }

    /**
     * Reads the admin list of received tokens and flattens its results array to one string, so a
     * substring check can find the token.
     */
    private fun sentTokens(): String =
        JSONObject(URL(App.standIn.baseUrl() + "__admin/fcm-tokens").readText()).getJSONArray("results").toString()
}

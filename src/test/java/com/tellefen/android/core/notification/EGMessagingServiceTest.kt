/*
 * Feeds EGMessagingService a data-only message and checks the notification it posts. The data's id
 * becomes both the tag and the numeric id, and the title and the general channel are set. Sending
 * the tap intent starts an activity that resolves to MainActivity, with the message's link as its
 * data.
 */
package com.tellefen.android.core.notification

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.tellefen.app.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EGMessagingServiceTest {

    @Test
    fun dataMessageWithLinkPostsNotificationWhoseTapOpensTheLinkInTheApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built through Robolectric so the service has gone through create and holds a context
        // before a message arrives.
        val service = Robolectric.buildService(EGMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
                mapOf("id" to "42", "title" to "New mock test", "body" to "Mock test 3 is out", "link" to "studyapp://tests/mock-3")
            ).build()
        )

        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification("42", 42)
        assertEquals("New mock test", shadowOf(notification).contentTitle)
        assertEquals("general", notification.channelId)

        // Sending the PendingIntent records the started activity, which is read back on the next
        // line as the next started one.
        notification.contentIntent.send()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Uri.parse("studyapp://tests/mock-3"), opened.data)
        assertEquals(MainActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }
}

/*
 * Posts a notification whose data carries a single action with a null link. It checks that the
 * action is titled Dismiss and that sending its intent removes the notification.
 */
package com.tellefen.android.core.notification

import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCancelBroadcastReceiverTest {

    @Test
    fun dismissActionCancelsTheNotification() {
        val service = Robolectric.buildService(EGMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(
                mapOf("id" to "7", "title" to "Daily quiz", "body" to "Ready?", "actions" to """[{"title":"Dismiss","link":null}]""")
            ).build()
        )
        val manager = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)
        // Looked up by the tag "7" and the id 7, both taken from the data's id field.
        val notification = shadowOf(manager).getNotification("7", 7)
        assertNotNull(notification)
        assertEquals("Dismiss", notification.actions.single().title)

        notification.actions.single().actionIntent.send()
        // The action's broadcast is delivered on the main looper, so the looper is idled before
        // the notification is looked up again.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(manager).getNotification("7", 7))
    }
}

/*
 * Declares the tools notification group with a single channel, "tools-reminders", named Reminders,
 * at default importance, through the shared provider base class.
 */
package com.tellefen.android.tools

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

class NotificationProvider : com.tellefen.android.core.services.notification.NotificationProvider("tools") {
    override fun getChannels() = listOf(
        NotificationChannelCompat.Builder("tools-reminders", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Reminders").build()
    )
}

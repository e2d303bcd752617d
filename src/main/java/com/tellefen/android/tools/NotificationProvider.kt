package com.tellefen.android.tools

import notifications.NotificationChannel2

class NotificationProvider : com.tellefen.android.core.services.notification.NotificationProvider("tools") {
    /**
     * Only one channel, registered under the "tools" provider name.
     */
    override fun getChannels() = listOf(
        NotificationChannel2("tools-reminders").apply { name = "Reminders" }
    )
}

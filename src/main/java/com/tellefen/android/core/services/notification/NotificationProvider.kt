/*
 * Base class for handlers of one kind of push message, identified by serviceId. By default it has
 * no channels, accepts every message and shows it with Message.showNotification.
 */
package com.tellefen.android.core.services.notification

import android.content.Context
import androidx.annotation.Keep
import androidx.core.app.NotificationChannelCompat
import com.tellefen.android.core.notification.EGMessagingService

@Keep
abstract class NotificationProvider(val serviceId: String) {
    /**
     * Both lateinit fields must be assigned before use, since the default handleMessage reads
     * context.
     */
    lateinit var service: EGMessagingService
    lateinit var context: Context

    open fun getChannels(): List<NotificationChannelCompat> = emptyList()

    open fun isEnabled(message: EGMessagingService.Message): Boolean = true

    open fun handleMessage(message: EGMessagingService.Message): Boolean = EGMessagingService.Message.showNotification(message, context)
}

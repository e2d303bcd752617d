/*
 * Builds the PendingIntents attached to messaging notifications and cancels notifications using
 * the extras those intents carry. Both builders write the message id as the tag and the message's
 * notification id under the extra keys that cancelNotification reads back. The ActivityManager and
 * service meta-data are held in lazy values computed on first access.
 */
package com.tellefen.android.core.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.ApiClient

internal object NotificationHelper {

    val activityManagerLazy = lazy(ActivityManagerSupplier)
    val serviceMetaDataLazy = lazy(ServiceMetaDataSupplier)

    fun cancelNotification(intent: Intent?) {
        if (intent != null) {
            // A missing id extra reads as 0, which means there is nothing to cancel; without a tag
            // the notification is cancelled by id alone.
            val notificationId = intent.getIntExtra("eg_notification_id", 0)
            val tag: String? = intent.getStringExtra("eg_notification_tag")
            if (tag != null) {
                if (notificationId != 0) {
                    NotificationManagerCompat.from(ApiClient.context).cancel(tag, notificationId)
                }
            } else if (notificationId != 0) {
                NotificationManagerCompat.from(ApiClient.context).cancel(null, notificationId)
            }
        }
    }

    fun getCancelPendingIntent(
        message: EGMessagingService.Message,
        notificationId: Int?
    ): PendingIntent {
        // An explicit id takes precedence over the message's own and becomes the request code, so
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same code and intent.
        val id = notificationId ?: message.notificationId
        val intent = Intent(ApiClient.context, NotificationCancelBroadcastReceiver::class.java)
        intent.putExtra("eg_notification_tag", message.id)
        intent.putExtra("eg_notification_id", message.notificationId)
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_CANCEL_CURRENT alone.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        return PendingIntent.getBroadcast(ApiClient.context, id, intent, flags)
    }

    fun getContentPendingIntent(
        message: EGMessagingService.Message,
        notificationId: Int?,
        scope: (Intent) -> Unit
    ): PendingIntent {
        val id = notificationId ?: message.notificationId
        val existingTasks = activityManagerLazy.value.appTasks
        // Without running tasks the app is started fresh, otherwise the home activity is brought up
        val intent: Intent =
            if (existingTasks.size == 0) {
                val pkg = ApiClient.context.packageName
                val pm = ApiClient.context.packageManager
                // If the package declares no launcher activity, this falls back to an ACTION_VIEW
                // intent restricted to this package.
                pm.getLaunchIntentForPackage(pkg) ?: Intent(Intent.ACTION_VIEW).also {
                    it.`package` = pkg
                }
            } else {
                val cls = ApiClient.homeActivity.java
                Intent(ApiClient.context, cls)
            }
        intent.putExtra("eg_notification_tag", message.id)
        intent.putExtra("eg_notification_id", message.notificationId)
        // The caller's scope runs after the extras are set and before the PendingIntent is built,
        // for example to attach a link URI as the intent data.
        scope(intent)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        return PendingIntent.getActivity(ApiClient.context, id, intent, flags)
    }
}

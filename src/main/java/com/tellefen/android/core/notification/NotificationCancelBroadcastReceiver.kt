/*
 * Broadcast receiver that passes every received intent to NotificationHelper.cancelNotification
 * and does nothing else.
 */
package com.tellefen.android.core.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationCancelBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationHelper.cancelNotification(intent)
    }
}

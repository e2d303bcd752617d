package com.tellefen.android.core.services.notification.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A topic change that waits to be sent to the notification server: subscribe or unsubscribe, with
 * an optional expiry (epoch ms). One row a topic; a newer change replaces the older.
 */
@Entity(tableName = "topic_subscriptions")
data class TopicSubscribe(
    @PrimaryKey val topic: String,
    val action: Action,
    val expireAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis()
) {
    enum class Action { SUBSCRIBE, UNSUBSCRIBE }
}

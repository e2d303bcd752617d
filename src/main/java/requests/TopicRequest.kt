package requests

import com.tellefen.android.core.services.notification.database.entity.TopicSubscribe

/** A topic change as the notification server takes it. */
class TopicRequest(
    val topic: String,
    val action: TopicSubscribe.Action,
    val expireAt: Long?,
    val createdAt: Long
)

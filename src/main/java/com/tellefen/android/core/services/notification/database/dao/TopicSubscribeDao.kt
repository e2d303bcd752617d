package com.tellefen.android.core.services.notification.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tellefen.android.core.services.notification.database.entity.TopicSubscribe

/**
 * The queue of topic changes waiting for SyncTopicSubscribeWorker: EGMessaging inserts, the worker
 * reads them all and deletes each once it is sent.
 */
@Dao
interface TopicSubscribeDao {
    /** One row a topic: a newer change replaces the older. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(topic: TopicSubscribe)

    /** Every queued change, oldest first. */
    @Query("SELECT * FROM topic_subscriptions ORDER BY createdAt")
    suspend fun get(): List<TopicSubscribe>

    @Delete
    suspend fun delete(topic: TopicSubscribe)
}

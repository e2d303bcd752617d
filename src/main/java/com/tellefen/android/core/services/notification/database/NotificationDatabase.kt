/*
 * Provides one process-wide Room database, stored in the file notification-db and holding the
 * topic_subscriptions table, built lazily from the ApiClient context on the first getInstance
 * call. Callers reach the table only through getTopicDao.
 */
package com.tellefen.android.core.services.notification.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ApiClient
import com.tellefen.android.core.services.notification.database.dao.TopicSubscribeDao
import com.tellefen.android.core.services.notification.database.entity.TopicSubscribe

@Database(
    entities = [
        TopicSubscribe::class,
    ],
    version = 1,
    exportSchema = true
)
abstract class NotificationDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private lateinit var mInstance: NotificationDatabase

        /**
         * Double-checked locking: the unlocked check skips the monitor once the database exists,
         * and the second check inside synchronized stops two threads that both saw it unset from
         * each building a database.
         */
        fun getInstance(): NotificationDatabase {
            if (!::mInstance.isInitialized) {
                synchronized(this) {
                    if (!::mInstance.isInitialized) {
                        mInstance = Room.databaseBuilder(
                            ApiClient.context, NotificationDatabase::class.java, "notification-db"
                        ).build()
                    }
                }
            }

            return mInstance
        }
    }

    abstract fun getTopicDao(): TopicSubscribeDao
}

package com.tellefen.android.tallator.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.w_2
import app.ApiClient
import session.SessionEntity

/**
 * Room database holding in-progress quiz sessions in the "sessions" table.
 */
abstract class PYQQuizSessionDatabase: RoomDatabase() {
    interface SessionDao {
        suspend fun delete(sessions: Array<out SessionEntity?>?)

        suspend fun insert(sessions: Array<out SessionEntity?>)

        suspend fun get(quizId: String): SessionEntity?

        fun observe(quizId: String): w_2
    }
    abstract fun sessionDao(): SessionDao

    companion object {
        var instance: PYQQuizSessionDatabase? = null

        /**
         * The second null check inside synchronized stops two threads from each building a
         * database. ApiClient.context must be set before the first call. Renaming
         * "pyq_quiz_session_db" opens a new, empty file.
         */
        fun getInstance(): PYQQuizSessionDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    ApiClient.context,
                    PYQQuizSessionDatabase::class.java,
                    "pyq_quiz_session_db"
                ).build().also { instance = it }
            }
        }
    }
}

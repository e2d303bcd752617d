/*
 * Holds one process-wide Room database of quiz sessions, named pyq_quiz_session_db and built from
 * ApiClient.context on first use. Callers reach rows through sessionDao(), whose SessionDao
 * inserts, deletes, looks up and observes sessions by quiz id.
 */
package com.tellefen.android.tallator.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import app.ApiClient
import session.SessionEntity

abstract class PYQQuizSessionDatabase: RoomDatabase() {
    interface SessionDao {
        suspend fun deleteSessions(sessions: Array<out SessionEntity?>?)

        suspend fun insertSessions(sessions: Array<out SessionEntity?>)

        suspend fun getSessionById(quizId: String): SessionEntity?

        fun observeSessionById(quizId: String): LiveData<SessionEntity?>
    }
    abstract fun sessionDao(): SessionDao

    companion object {
        @JvmField
        var instance: PYQQuizSessionDatabase? = null

        fun getInstance(): PYQQuizSessionDatabase {
            // The first null check skips the lock once the database is built. The re-check inside
            // synchronized stops two threads that both saw null from each building a database.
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

package com.tellefen.android.tallator.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ApiClient
import app.database.dao.BookmarkDao2
import app.database.dao.BookmarkGroupQueries
import app.database.dao.PastYearTestDao
import app.database.dao.PracticeSessionQueries
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.database.entity.GroupEntity
import com.tellefen.android.tallator.database.entity.TallaTorTest

/**
 * Local store of the past-year questions area: tests, bookmark groups, bookmarks and practice
 * sessions made while signed out or offline, kept until they are synced.
 */
@Database(
    entities = [TallaTorTest::class, BookmarkEntity::class, BookmarkGroup::class, GroupEntity::class],
    version = 1,
    exportSchema = false
)
abstract class TallaTorDatabase : RoomDatabase() {
    abstract fun testDao(): PastYearTestDao

    abstract fun bookmarkDao(): BookmarkDao2

    abstract fun bookmarkGroupDao(): BookmarkGroupQueries

    abstract fun practiceSessionDao(): PracticeSessionQueries

    companion object {
        /** The same as [getInstance], as the legacy migration calls it. */
        fun database(): TallaTorDatabase = getInstance()

        @Volatile
        private var instance: TallaTorDatabase? = null

        /** One database per process; ApiClient.context must be set before the first call. */
        fun getInstance(): TallaTorDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    ApiClient.context,
                    TallaTorDatabase::class.java,
                    "past_year_question_db"
                ).build().also { instance = it }
            }
        }
    }
}

/*
 * Supplies the concrete TallaTorDatabase. On first open it creates the four past-year tables. On
 * every open it checks that their columns still match, and it hands out one DAO of each kind.
 * createOpenHelper wraps a RoomOpenHelper delegate that Room drives: it creates or migrates the
 * schema, then validates it, then opens it, and onOpen stores the database and starts invalidation
 * tracking. The invalidation tracker watches the same four tables, so LiveData or flows from any
 * DAO rerun after a write. clearAllTables empties all four tables in one transaction and then
 * compacts the file.
 */
package com.tellefen.android.tallator.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.dao.BookmarkDao2
import app.database.dao.BookmarkDaoImpl
import app.database.dao.BookmarkGroupDao
import app.database.dao.BookmarkGroupQueries
import app.database.dao.PastYearTestDao
import app.database.dao.PastYearTestDao_Impl
import app.database.dao.PracticeSessionDao
import app.database.dao.PracticeSessionQueries

/**
 * Room's implementation of [TallaTorDatabase], in the form of the other generated databases: the
 * four past-year tables, their schema check and one DAO of each kind per database.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class TallaTorDatabase_Impl : TallaTorDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so each DAO is built once per database instance
     * even when first requested from several threads.
     */
    private val _testDao = lazy { PastYearTestDao_Impl(this) }
    private val _bookmarkDao = lazy { BookmarkDaoImpl(this) }
    private val _bookmarkGroupDao = lazy { BookmarkGroupDao(this) }
    private val _practiceSessionDao = lazy { PracticeSessionDao(this) }

    /**
     * Room calls this while building the database. Nothing touches the file until a readable or
     * writable database is first requested.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                // Runs only when the file has no schema yet. IF NOT EXISTS keeps a repeated call
                // from failing on tables that are already there.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // The primary key is the pair (questionId, groupId), so one question can be
                    // bookmarked once in each group but not twice in the same group.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `past_year_question_bookmarked` (`questionId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `title` TEXT, `subTitle` TEXT, `excerpt` TEXT, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `groupId`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `past_year_question_bookmark_groups` (`groupId` TEXT NOT NULL, `title` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`groupId`))")
                    // Every column that has no NOT NULL here, such as metadata_id, must also be
                    // declared with notNull false in onValidateSchema, or the next open fails
                    // validation.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `past_year_question_tests` (`testId` TEXT NOT NULL, `title` TEXT NOT NULL, `sections` TEXT NOT NULL, `userState` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `performance_correct` INTEGER NOT NULL, `performance_wrong` INTEGER NOT NULL, `performance_unAttempt` INTEGER NOT NULL, `performance_attempt` INTEGER NOT NULL, `performance_positiveMarks` REAL NOT NULL, `performance_negativeMarks` REAL NOT NULL, `performance_maxPositiveMarks` REAL NOT NULL, `performance_maxNegativeMarks` REAL NOT NULL, `performance_maxTime` INTEGER NOT NULL, `performance_timeTaken` INTEGER NOT NULL, `performance_accuracy` REAL NOT NULL, `performance_totalQuestions` INTEGER NOT NULL, `metadata_id` TEXT, `metadata_country` TEXT NOT NULL, `metadata_examGroup` TEXT NOT NULL, `metadata_exam` TEXT NOT NULL, `metadata_subject` TEXT, `metadata_chapter` TEXT, `metadata_paperId` TEXT, `metadata_paperTitle` TEXT, `metadata_isStrict` INTEGER NOT NULL, PRIMARY KEY(`testId`))")
                    // Only practiceId is required; the attempt times and the state columns may all
                    // be null.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `past_year_question_practice_sessions` (`practiceId` TEXT NOT NULL, `lastAttempted` INTEGER, `firstAttempted` INTEGER, `state_lastQuestionId` TEXT, `state_userState` TEXT, PRIMARY KEY(`practiceId`))")
                    // Room keeps the schema identity hash in this table and compares it on each
                    // open, to catch a schema change made without a version change.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The identity hash written here must equal the first hash passed to
                    // RoomOpenHelper below.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46eba03494bb42ffd54423d17bc9daac')")
                }

                // Drops exactly the tables createAllTables makes, so a destructive rebuild can
                // create them again from scratch.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `past_year_question_bookmarked`")
                    db.execSQL("DROP TABLE IF EXISTS `past_year_question_bookmark_groups`")
                    db.execSQL("DROP TABLE IF EXISTS `past_year_question_tests`")
                    db.execSQL("DROP TABLE IF EXISTS `past_year_question_practice_sessions`")
                    // mCallbacks is null when the builder registered no callbacks; copying it to a
                    // local avoids reading the field again in the loop.
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables on a new file and lets registered callbacks seed or
                // set up data.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onCreate(db)
                        }
                    }
                }

                // mDatabase is set and the invalidation tracker set up on this connection before
                // the callbacks run, so their queries already report table changes.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onOpen(db)
                        }
                    }
                }

                // Removes the change-tracking triggers of full-text tables before any migration
                // step alters tables.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                // Nothing needs to happen after migrations, since no full-text tables have to be
                // set up again.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Each table is compared with the one on disk; any difference refuses the open.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Each map is sized to its table's column count: 7 here, then 3, 27 and 5.
                    // Each Column takes the name, SQL type, not-null flag, primary-key position (0
                    // when not in the key), default value and source.
                    val _columnsPastYearQuestionBookmarked: MutableMap<String, TableInfo.Column> = HashMap(7)
                    _columnsPastYearQuestionBookmarked.put("questionId", TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("groupId", TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("subTitle", TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("excerpt", TableInfo.Column("excerpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarked.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // The two empty sets mean the table is expected to have no foreign keys and no
                    // indices; an index added on disk alone would fail the check.
                    val _infoPastYearQuestionBookmarked = TableInfo("past_year_question_bookmarked", _columnsPastYearQuestionBookmarked, HashSet(0), HashSet(0))
                    // Reads the live table's columns, keys and indices from the file so they can
                    // be compared with the expected description.
                    val _existingPastYearQuestionBookmarked = TableInfo.read(db, "past_year_question_bookmarked")
                    // Room turns a false result into an exception carrying this Expected/Found
                    // text, so the database never opens with a mismatched table.
                    if (!_infoPastYearQuestionBookmarked.equals(_existingPastYearQuestionBookmarked)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "past_year_question_bookmarked(com.tellefen.android.tallator.database.entity.BookmarkEntity).\n" + " Expected:\n" + _infoPastYearQuestionBookmarked + "\n" + " Found:\n" + _existingPastYearQuestionBookmarked
                        )
                    }
                    // The group key is groupId alone, at primary-key position 1.
                    val _columnsPastYearQuestionBookmarkGroups: MutableMap<String, TableInfo.Column> = HashMap(3)
                    _columnsPastYearQuestionBookmarkGroups.put("groupId", TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarkGroups.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionBookmarkGroups.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _infoPastYearQuestionBookmarkGroups = TableInfo("past_year_question_bookmark_groups", _columnsPastYearQuestionBookmarkGroups, HashSet(0), HashSet(0))
                    val _existingPastYearQuestionBookmarkGroups = TableInfo.read(db, "past_year_question_bookmark_groups")
                    if (!_infoPastYearQuestionBookmarkGroups.equals(_existingPastYearQuestionBookmarkGroups)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "past_year_question_bookmark_groups(com.tellefen.android.tallator.database.entity.BookmarkGroup).\n" + " Expected:\n" + _infoPastYearQuestionBookmarkGroups + "\n" + " Found:\n" + _existingPastYearQuestionBookmarkGroups
                        )
                    }
                    // Must list all 27 columns created above, with the same nullability; the five
                    // metadata text columns other than country, examGroup and exam are nullable.
                    val _columnsPastYearQuestionTests: MutableMap<String, TableInfo.Column> = HashMap(27)
                    _columnsPastYearQuestionTests.put("testId", TableInfo.Column("testId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("sections", TableInfo.Column("sections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("userState", TableInfo.Column("userState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_correct", TableInfo.Column("performance_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_wrong", TableInfo.Column("performance_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_unAttempt", TableInfo.Column("performance_unAttempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_attempt", TableInfo.Column("performance_attempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_positiveMarks", TableInfo.Column("performance_positiveMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_negativeMarks", TableInfo.Column("performance_negativeMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_maxPositiveMarks", TableInfo.Column("performance_maxPositiveMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_maxNegativeMarks", TableInfo.Column("performance_maxNegativeMarks", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_maxTime", TableInfo.Column("performance_maxTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_timeTaken", TableInfo.Column("performance_timeTaken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_accuracy", TableInfo.Column("performance_accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("performance_totalQuestions", TableInfo.Column("performance_totalQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_id", TableInfo.Column("metadata_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_country", TableInfo.Column("metadata_country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_examGroup", TableInfo.Column("metadata_examGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_exam", TableInfo.Column("metadata_exam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_subject", TableInfo.Column("metadata_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_chapter", TableInfo.Column("metadata_chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_paperId", TableInfo.Column("metadata_paperId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_paperTitle", TableInfo.Column("metadata_paperTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionTests.put("metadata_isStrict", TableInfo.Column("metadata_isStrict", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _infoPastYearQuestionTests = TableInfo("past_year_question_tests", _columnsPastYearQuestionTests, HashSet(0), HashSet(0))
                    val _existingPastYearQuestionTests = TableInfo.read(db, "past_year_question_tests")
                    if (!_infoPastYearQuestionTests.equals(_existingPastYearQuestionTests)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "past_year_question_tests(com.tellefen.android.tallator.database.entity.TallaTorTest).\n" + " Expected:\n" + _infoPastYearQuestionTests + "\n" + " Found:\n" + _existingPastYearQuestionTests
                        )
                    }
                    // Mirrors the practice sessions table, where only practiceId is not null and
                    // it is the whole primary key.
                    val _columnsPastYearQuestionPracticeSessions: MutableMap<String, TableInfo.Column> = HashMap(5)
                    _columnsPastYearQuestionPracticeSessions.put("practiceId", TableInfo.Column("practiceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionPracticeSessions.put("lastAttempted", TableInfo.Column("lastAttempted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionPracticeSessions.put("firstAttempted", TableInfo.Column("firstAttempted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionPracticeSessions.put("state_lastQuestionId", TableInfo.Column("state_lastQuestionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPastYearQuestionPracticeSessions.put("state_userState", TableInfo.Column("state_userState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _infoPastYearQuestionPracticeSessions = TableInfo("past_year_question_practice_sessions", _columnsPastYearQuestionPracticeSessions, HashSet(0), HashSet(0))
                    val _existingPastYearQuestionPracticeSessions = TableInfo.read(db, "past_year_question_practice_sessions")
                    if (!_infoPastYearQuestionPracticeSessions.equals(_existingPastYearQuestionPracticeSessions)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "past_year_question_practice_sessions(com.tellefen.android.tallator.database.entity.GroupEntity).\n" + " Expected:\n" + _infoPastYearQuestionPracticeSessions + "\n" + " Found:\n" + _existingPastYearQuestionPracticeSessions
                        )
                    }
                    // Reached only when all four tables matched, which lets the open go on to
                    // onOpen.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "46eba03494bb42ffd54423d17bc9daac", "2069598f9a10df3cc95fd9864c209a23")
        // The file name comes from the builder config, which the getInstance shown here sets to
        // past_year_question_db.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        // The factory comes from the builder config; it turns this configuration into the helper
        // that Room opens the file with.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Both maps are empty because there are no full-text shadow tables and no views. The four
     * names are the tables whose changes reach observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "past_year_question_bookmarked", "past_year_question_bookmark_groups", "past_year_question_tests", "past_year_question_practice_sessions")
    }

    /**
     * assertNotMainThread throws on the main thread unless the builder allowed main-thread
     * queries, because the deletes and VACUUM can take long.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All four deletes commit together, so observers never see some tables cleared and
            // others not.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `past_year_question_bookmarked`")
            _db.execSQL("DELETE FROM `past_year_question_bookmark_groups`")
            _db.execSQL("DELETE FROM `past_year_question_tests`")
            _db.execSQL("DELETE FROM `past_year_question_practice_sessions`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The checkpoint runs in finally, after the transaction ends, to move the write-ahead
            // log into the main file before compacting.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each DAO interface maps to an empty list, meaning none of them needs a type converter
     * supplied from outside.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(PastYearTestDao::class.java, emptyList())
        _typeConvertersMap.put(BookmarkDao2::class.java, emptyList())
        _typeConvertersMap.put(BookmarkGroupQueries::class.java, emptyList())
        _typeConvertersMap.put(PracticeSessionQueries::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are required, since the schema has a single version.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Without auto-migrations, any version change has to come from migrations added on the
     * builder.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    /**
     * Each accessor returns the lazily built DAO, so repeated calls give the same instance.
     */
    override fun testDao(): PastYearTestDao = _testDao.value

    override fun bookmarkDao(): BookmarkDao2 = _bookmarkDao.value

    override fun bookmarkGroupDao(): BookmarkGroupQueries = _bookmarkGroupDao.value

    override fun practiceSessionDao(): PracticeSessionQueries = _practiceSessionDao.value
}

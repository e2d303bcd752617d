/*
 * Implements PYQQuizSessionDatabase for Room, which Room.databaseBuilder locates by the _Impl
 * suffix; createOpenHelper then ties SQLite to a RoomOpenHelper delegate. The delegate creates the
 * sessions table and a master row holding the schema hash, and drops the table on destructive
 * migration. On each open it records the database and starts the invalidation tracker, so
 * observers of sessions are notified. onValidateSchema compares the live table with the expected
 * columns, and the DAO is created lazily once and then shared.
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
import com.tellefen.android.tallator.database.PYQQuizSessionDatabase.SessionDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class PYQQuizSessionDatabase_Impl : PYQQuizSessionDatabase() {
    /**
     * lazy is synchronized by default, so concurrent first calls to sessionDao() still produce one
     * DAO, built around this database.
     */
    private val _sessionDao = lazy { PYQQuizSessionDatabase_SessionDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Every column is NOT NULL and quizId alone is the primary key, so two rows
                    // can never share a quizId.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`quizId` TEXT NOT NULL, `title` TEXT NOT NULL, `lastQuestionId` TEXT NOT NULL, `language` TEXT NOT NULL, `timeSpent` INTEGER NOT NULL, `maxTime` INTEGER NOT NULL, `state` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`quizId`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // The row id is fixed, so INSERT OR REPLACE always leaves exactly one master
                    // row, holding the current hash.
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdc4550e15d8f37701660db149a744ad')")
                }

                // Runs on destructive migration: the table is dropped first, then each registered
                // callback is told in list order.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `sessions`")
                    mCallbacks?.let { mCallbacks ->
                        for (_i in mCallbacks.indices) {
                            mCallbacks.get(_i).onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    mCallbacks?.let { mCallbacks ->
                        for (_i in mCallbacks.indices) {
                            mCallbacks.get(_i).onCreate(db)
                        }
                    }
                }

                // mDatabase is set and the invalidation tracker is started before user callbacks
                // run, so those callbacks already see a working database.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    mCallbacks?.let { mCallbacks ->
                        for (_i in mCallbacks.indices) {
                            mCallbacks.get(_i).onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Removes any full-text-search sync triggers before migrations run; this
                    // database maps no FTS shadow tables.
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Each TableInfo.Column gives the name, SQL type, not-null flag, primary-key
                    // position, default value (none here) and origin. The primary-key position is
                    // 1 for quizId and 0 for columns outside the key. The initial capacity of 9
                    // matches the nine columns.
                    val _columnsSessions: MutableMap<String, TableInfo.Column> = HashMap(9)
                    _columnsSessions.put(
                        "quizId", TableInfo.Column(
                            "quizId",
                            "TEXT",
                            true,
                            1,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "title", TableInfo.Column(
                            "title",
                            "TEXT",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "lastQuestionId", TableInfo.Column(
                            "lastQuestionId",
                            "TEXT",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "language", TableInfo.Column(
                            "language",
                            "TEXT",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "timeSpent", TableInfo.Column(
                            "timeSpent",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "maxTime", TableInfo.Column(
                            "maxTime",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "state", TableInfo.Column(
                            "state",
                            "TEXT",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "startedAt", TableInfo.Column(
                            "startedAt",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    _columnsSessions.put(
                        "lastUpdatedAt", TableInfo.Column(
                            "lastUpdatedAt",
                            "INTEGER",
                            true,
                            0,
                            null,
                            TableInfo.CREATED_FROM_ENTITY
                        )
                    )
                    val _foreignKeysSessions: MutableSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesSessions: MutableSet<TableInfo.Index> = HashSet(0)
                    val _infoSessions: TableInfo = TableInfo(
                        "sessions",
                        _columnsSessions,
                        _foreignKeysSessions,
                        _indicesSessions
                    )
                    // TableInfo.read inspects the live table, and any difference in columns,
                    // types, nullability or key position makes the two unequal. For example, a
                    // nullable lastQuestionId column would return false, with the Expected and
                    // Found text passed to RoomOpenHelper.
                    val _existingSessions: TableInfo = TableInfo.read(db, "sessions")
                    if (!_infoSessions.equals(_existingSessions)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "sessions(com.tellefen.android.tallator.mixed.PYQQuizSession.SessionEntity).\n" + " Expected:\n" + _infoSessions + "\n" + " Found:\n" + _existingSessions
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            }, "cdc4550e15d8f37701660db149a744ad", "374926a418797741edd004b23f214236")
        // The helper comes from config's factory, so the SQLite implementation chosen on the
        // builder is used, and this callback drives create, open and migrate.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Only sessions is tracked, with no shadow tables or views to map, so invalidations are
        // reported for that table alone.
        val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
        val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sessions")
    }

    public override fun clearAllTables() {
        // This must run off the main thread. The delete runs in a transaction, and the finally
        // block still checkpoints and compacts even if the delete throws.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `sessions`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full checkpoint moves the write-ahead log into the main file before VACUUM. VACUUM
            // is skipped while an outer transaction is still open, because SQLite does not allow
            // it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        // SessionDao is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(SessionDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * No auto-migrations or auto-migration specs are declared; both collections are empty.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList()
        return _autoMigrations
    }

    override fun sessionDao(): SessionDao = _sessionDao.value
}

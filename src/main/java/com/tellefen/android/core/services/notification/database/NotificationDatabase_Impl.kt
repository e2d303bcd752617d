/*
 * Implements the NotificationDatabase contract for a single table, topic_subscriptions, keyed by
 * topic. When Room opens the file, the delegate in createOpenHelper creates the table on a fresh
 * install, checks its shape against the expected columns and records the schema identity hash. On
 * every open it hands the connection to the invalidation tracker before any registered callbacks
 * run. clearAllTables empties the table from a background thread, and getTopicDao hands out one
 * DAO bound to this instance.
 */
package com.tellefen.android.core.services.notification.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tellefen.android.core.services.notification.database.dao.TopicSubscribeDao
import com.tellefen.android.core.services.notification.database.dao.TopicSubscribeDao_Impl

@Suppress("ktlint:standard:property-naming")
class NotificationDatabase_Impl : NotificationDatabase() {
    /**
     * Built on the first getTopicDao call and reused afterwards, so every caller of this database
     * instance shares one DAO.
     */
    private val _topicDao by lazy {
        TopicSubscribeDao_Impl(this)
    }

    /**
     * Only topic_subscriptions is tracked, with no shadow tables or views, so observers are told
     * about writes to that table alone.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "topic_subscriptions"
        )
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // do blocking disk work.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `topic_subscriptions`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even if the DELETE throws, so the transaction is always closed; if
            // setTransactionSuccessful was not reached, it rolls back instead of committing.
            super.endTransaction()
            // Forces a full WAL checkpoint so the deletions are copied from the log into the main
            // file before compaction; the cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper receives two hashes: the first must match the one createAllTables writes
        // into room_master_table, and the second is accepted as a legacy identity for older files.
        val openCallback =
            RoomOpenHelper(
                config,
                object : RoomOpenHelper.Delegate(1) {
                    override fun createAllTables(connection: SupportSQLiteDatabase) {
                        // The primary key on topic allows at most one row per topic; a second
                        // insert for the same topic collides, with the outcome set by the DAO's
                        // conflict strategy.
                        connection.execSQL(
                            "CREATE TABLE IF NOT EXISTS `topic_subscriptions` (`topic` TEXT NOT NULL, `action` TEXT NOT NULL, `expireAt` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`topic`))",
                        )
                        connection.execSQL(
                            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        )
                        // INSERT OR REPLACE on a fixed id means recreating the tables overwrites
                        // the stored hash rather than adding a second row.
                        connection.execSQL(
                            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3af3d1ccc992805ab5b83f6aa75133c9')",
                        )
                    }

                    // Used when a destructive migration wipes the schema: after the table is
                    // dropped, each registered callback is told through onDestructiveMigration, in
                    // registration order.
                    override fun dropAllTables(connection: SupportSQLiteDatabase) {
                        connection.execSQL("DROP TABLE IF EXISTS `topic_subscriptions`")
                        val callbacks = mCallbacks
                        if (callbacks != null) {
                            for (i in callbacks.indices) {
                                callbacks[i].onDestructiveMigration(connection)
                            }
                        }
                    }

                    // Fires only when the file is first created, after createAllTables, letting
                    // each registered callback prepare the new database.
                    override fun onCreate(connection: SupportSQLiteDatabase) {
                        val callbacks = mCallbacks
                        if (callbacks != null) {
                            for (i in callbacks.indices) {
                                callbacks[i].onCreate(connection)
                            }
                        }
                    }

                    // mDatabase and the invalidation tracker are set before callbacks run, so a
                    // callback that reads or writes through Room already has a live connection and
                    // its writes reach observers.
                    override fun onOpen(connection: SupportSQLiteDatabase) {
                        mDatabase = connection
                        internalInitInvalidationTracker(connection)
                        val callbacks = mCallbacks
                        if (callbacks != null) {
                            for (i in callbacks.indices) {
                                callbacks[i].onOpen(connection)
                            }
                        }
                    }

                    override fun onPreMigrate(connection: SupportSQLiteDatabase) {}

                    // After a migration, drops any FTS content-sync triggers found in the file;
                    // none are declared for this schema.
                    override fun onPostMigrate(connection: SupportSQLiteDatabase) {
                        dropFtsSyncTriggers(connection)
                    }

                    // Compares the table as SQLite reports it with the expected layout; any
                    // difference in column names, types, nullability, primary-key position,
                    // foreign keys or indices yields an invalid result, and its message shows both
                    // versions.
                    override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        val columnsTopicSubscriptions =
                            mutableMapOf<String, TableInfo.Column>()
                        // The fourth argument is the column's position in the primary key: 1 for
                        // topic, the only key column, and 0 for every other column.
                        columnsTopicSubscriptions["topic"] =
                            TableInfo.Column(
                                "topic",
                                "TEXT",
                                true,
                                1,
                                null,
                                TableInfo.CREATED_FROM_ENTITY,
                            )
                        columnsTopicSubscriptions["action"] =
                            TableInfo.Column(
                                "action",
                                "TEXT",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY,
                            )
                        // expireAt is the only nullable column, matching the INTEGER without NOT
                        // NULL in createAllTables.
                        columnsTopicSubscriptions["expireAt"] =
                            TableInfo.Column(
                                "expireAt",
                                "INTEGER",
                                false,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY,
                            )
                        columnsTopicSubscriptions["createdAt"] =
                            TableInfo.Column(
                                "createdAt",
                                "INTEGER",
                                true,
                                0,
                                null,
                                TableInfo.CREATED_FROM_ENTITY,
                            )
                        val foreignKeysTopicSubscriptions = mutableSetOf<TableInfo.ForeignKey>()
                        val indicesTopicSubscriptions = mutableSetOf<TableInfo.Index>()
                        val infoTopicSubscriptions =
                            TableInfo(
                                "topic_subscriptions",
                                columnsTopicSubscriptions,
                                foreignKeysTopicSubscriptions,
                                indicesTopicSubscriptions,
                            )
                        val existingTopicSubscriptions =
                            TableInfo.read(
                                connection,
                                "topic_subscriptions",
                            )
                        if (!infoTopicSubscriptions.equals(existingTopicSubscriptions)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "topic_subscriptions(com.tellefen.android.core.services.notification.database.entity.TopicSubscribe).\n" +
                                    " Expected:\n" + infoTopicSubscriptions + "\n" +
                                    " Found:\n" + existingTopicSubscriptions,
                            )
                        }
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                },
                "3af3d1ccc992805ab5b83f6aa75133c9",
                "b8f4cbd8f0061b4f29d07efef41beb68",
            )
        // The helper factory from the config opens the named file and routes its create, upgrade
        // and open events to openCallback.
        val sqliteConfig =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Schema version 1 has no automatic migrations, so both this list and the required specs set
     * are empty.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = listOf<Migration>()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = mutableMapOf<Class<*>, List<Class<*>>>()
        // The DAO needs no type converters, so it is registered with an empty list.
        _typeConvertersMap[TopicSubscribeDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    override fun getTopicDao(): TopicSubscribeDao = _topicDao
}

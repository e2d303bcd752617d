/*
 * Builds the Room database behind RemindingManager.Database: one reminders table at schema version
 * 1 and one ReminderDaoImpl created lazily on first use. createOpenHelper wraps a RoomOpenHelper
 * delegate whose hooks create the tables, forward lifecycle events to any registered
 * RoomDatabase.Callback and check the table found on disk against the expected columns.
 * createInvalidationTracker watches the reminders table, which is what lets the DAO's flows emit
 * again after writes. The delegate's onOpen stores the opened database and starts the tracker
 * before callbacks run.
 */
package com.tellefen.android.tools.reminder

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.tellefen.android.tools.reminder.RemindingManager.Database.ReminderDao

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
public class RemindingManager_Database_Impl : RemindingManager.Database() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to reminderDao still create
   * only one ReminderDaoImpl.
   */
  private val _reminderDao: Lazy<ReminderDao> = lazy { ReminderDaoImpl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column types and NOT NULL flags here must match onValidateSchema exactly, or opening an
        // existing file reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `repeat` TEXT NOT NULL, `status` INTEGER NOT NULL, `nextOccurrence` INTEGER NOT NULL, `lastUpdateAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same hash that is passed to RoomOpenHelper below, which RoomOpenHelper
        // compares against on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c88fbee207b164a290b908a04fa8d5')")
      }

      // The table is dropped before callbacks hear of the destructive migration, so they see a
      // schema with no reminders table.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `reminders`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set and the tracker initialised before any callback runs, so a callback's
        // onOpen can already use this database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        // Runs after every migration, before the schema is used.
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // The fourth Column argument is the column's position in the primary key: 1 for id and 0
        // for every column outside it.
        val _columnsReminders: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsReminders.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("repeat", TableInfo.Column("repeat", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("nextOccurrence", TableInfo.Column("nextOccurrence", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("lastUpdateAt", TableInfo.Column("lastUpdateAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReminders.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReminders: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReminders: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReminders: TableInfo = TableInfo("reminders", _columnsReminders,
            _foreignKeysReminders, _indicesReminders)
        // read loads the actual table definition from the file; equals compares its columns,
        // foreign keys and indices with the expected ones.
        val _existingReminders: TableInfo = read(db, "reminders")
        if (!_infoReminders.equals(_existingReminders)) {
          // Reports failure with both definitions in the message instead of throwing, leaving
          // RoomOpenHelper to act on the result.
          return RoomOpenHelper.ValidationResult(false,
              """
              |reminders(com.tellefen.android.tools.reminder.Reminder).
              | Expected:
              |""".trimMargin() + _infoReminders + """

              | Found:
              |""".trimMargin() + _existingReminders)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "12c88fbee207b164a290b908a04fa8d5", "6e47adff91bd0bcd45c3a8d9f6ba3934")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables and no views, so only reminders itself is tracked.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "reminders")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below all
    // run synchronously.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `reminders`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint runs after endTransaction, and VACUUM runs only when no outer transaction
      // is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ReminderDao::class.java, ReminderDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto migrations are declared, so both this method and
   * getAutoMigrations return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the single DAO held by the lazy field.
   */
  public override fun reminderDao(): ReminderDao = _reminderDao.value
}

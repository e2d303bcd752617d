/*
 * Builds the concrete database for AppDatabase at version 13, where the schema is the single
 * `dummy` table. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops that
 * table, passes lifecycle events on to registered callbacks and checks the schema on open. Opening
 * stores the database and starts an invalidation tracker that watches only `dummy`. clearAllTables
 * empties the table and compacts the file, and there are no type converters or auto migrations.
 */
package com.tellefen.android.jeemainquestions.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import java.util.HashMap
import java.util.HashSet

@Suppress("unchecked_cast", "LocalVariableName")
class AppDatabase_Impl : AppDatabase() {
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The first hash string passed below is the same literal that createAllTables writes into
    // room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(13) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Runs only for a new database. The statement matches the last step of MIGRATION_12_13, so
        // fresh and migrated databases hold the same table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3089d3c612a7eb5f858bf1fff0940765')")
      }

      // Drops `dummy` and then tells every registered callback, in order, that a destructive
      // migration happened.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `dummy`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      // The database is stored and the invalidation tracker set up before callbacks run, so a
      // callback's onOpen sees a fully set-up database.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      // Removes full-text sync triggers before any migration touches the tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Expects `dummy` to have exactly one column, id, as a non-null INTEGER at primary key
      // position 1 with no default, and no foreign keys or indices. Any difference, such as a
      // missing primary key, fails the check with both the expected and the found layouts in the
      // message.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsDummyEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsDummyEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDummyEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDummyEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDummyEntity: TableInfo = TableInfo("dummy", _columnsDummyEntity,
            _foreignKeysDummyEntity, _indicesDummyEntity)
        val _existingDummyEntity: TableInfo = TableInfo.read(db, "dummy")
        if (!_infoDummyEntity.equals(_existingDummyEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              "dummy(com.tellefen.android.jeemainquestions.database.AppDatabase.DummyEntity).\n Expected:\n" +
              _infoDummyEntity + "\n Found:\n" + _existingDummyEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3089d3c612a7eb5f858bf1fff0940765", "8ea519cd0edd1e301bf1dd3307a5769c")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper factory from the configuration creates the helper that actually opens the named
    // database file.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Tracks only `dummy`; there are no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "dummy")
  }

  /**
   * Must run off the main thread. Rows are deleted in a transaction, and afterwards the WAL is
   * checkpointed in full. VACUUM runs only when no outer transaction is still open, since SQLite
   * refuses VACUUM inside a transaction.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `dummy`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Empty, because DummyEntity needs no type converters.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so every version change relies on the manual Migration objects.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }
}

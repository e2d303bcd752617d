/*
 * Implements the ReminderDao contract on Room's runtime, turning Reminder objects into rows of the
 * reminders table and rows back into Reminder objects. Writes go through three statement adapters
 * and one shared DELETE statement, all built once in init and bound to the same RoomDatabase; each
 * suspend write runs through CoroutinesRoom.execute inside an explicit transaction, so a vararg
 * batch is applied wholly or not at all. Reads acquire a RoomSQLiteQuery per call and map each
 * cursor row with the same column-by-column steps, sending repeat and status through Converters
 * and the three Date columns through DateConverter. The two observe methods return Flows that Room
 * re-runs whenever the reminders table is invalidated, and they keep one bound query alive for as
 * long as the flow lives.
 */
package com.tellefen.android.tools.reminder

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tellefen.android.tools.reminder.RemindingManager.Database.ReminderDao
import com.tellefen.android.tools.reminder.RemindingManager.Database.Converters
import converters.DateConverter
import kotlinx.coroutines.flow.Flow
import java.util.Date
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
/**
 * Takes the RoomDatabase that owns the connection; every adapter, shared statement and query in
 * this class is tied to it.
 */
public class ReminderDaoImpl(
  __db: RoomDatabase,
) : ReminderDao {
  /**
   * Used for transactions in each write method and as the target of every query, so all DAO calls
   * share one connection pool and one invalidation tracker.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE means a reminder whose id already exists leaves the stored row untouched, and
   * the new values are dropped without an exception.
   */
  private val __insertAdapterOfReminder: EntityInsertionAdapter<Reminder>

  /**
   * Refers to the Converters object itself rather than to a new instance; it maps repeat to and
   * from JSON text and status to and from an Int.
   */
  private val __converters: Converters = Converters

  /**
   * A DateConverter owned by this DAO; it maps each Date to a nullable Long timestamp and back for
   * nextOccurrence, lastUpdateAt and createdAt.
   */
  private val __dateConverter: DateConverter = DateConverter()

  /**
   * Matches rows by primary key only, so every other field of the Reminder passed in is ignored.
   */
  private val __deleteAdapterOfReminder: DeleteAdapter

  /**
   * Matches rows by id and rewrites every column, including id, which is set to the same value
   * that the WHERE clause matches.
   */
  private val __updateAdapterOfReminder: EntityDeletionOrUpdateAdapter<Reminder>

  /**
   * One compiled DELETE FROM reminders, reused across clearReminders calls through acquire and
   * release.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertAdapterOfReminder = object : EntityInsertionAdapter<Reminder>(__db) {
      // The eight placeholders, in order, must line up with bind indexes 1 to 8 below; reordering
      // one side without the other stores values in the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `reminders` (`id`,`title`,`text`,`repeat`,`status`,`nextOccurrence`,`lastUpdateAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind indexes are 1-based placeholder positions; a null String field is bound as SQL NULL
      // rather than as the text "null".
      protected override fun bind(statement: SupportSQLiteStatement, entity: Reminder) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTitle)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpText)
        }
        // repeat is stored as the text that Converters.toJson returns; a null result is bound as
        // NULL.
        val _tmp: String? = __converters.toJson(entity.repeat)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        // status is stored as the Int from Converters.fromStatus, widened to Long because bindLong
        // is the only integer binder.
        val _tmp_1: Int = __converters.fromStatus(entity.status)
        statement.bindLong(5, _tmp_1.toLong())
        // Each Date is stored as the Long from DateConverter.toTimestamp; a null Long is bound as
        // NULL.
        val _tmpLong: Long? = __dateConverter.toTimestamp(entity.nextOccurrence)
        if (_tmpLong == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpLong)
        }
        val _tmpLong_1: Long? = __dateConverter.toTimestamp(entity.lastUpdateAt)
        if (_tmpLong_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpLong_1)
        }
        val _tmpLong_2: Long? = __dateConverter.toTimestamp(entity.createdAt)
        if (_tmpLong_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLong_2)
        }
      }
    }
    this.__deleteAdapterOfReminder = DeleteAdapter(__db)
    this.__updateAdapterOfReminder = object : EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `reminders` SET `id` = ?,`title` = ?,`text` = ?,`repeat` = ?,`status` = ?,`nextOccurrence` = ?,`lastUpdateAt` = ?,`createdAt` = ? WHERE `id` = ?"

      // Binds positions 1 to 8 exactly as the insert adapter does, then position 9 for the WHERE
      // clause.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Reminder) {
        val _tmpId: String? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTitle)
        }
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpText)
        }
        val _tmp: String? = __converters.toJson(entity.repeat)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmp)
        }
        val _tmp_1: Int = __converters.fromStatus(entity.status)
        statement.bindLong(5, _tmp_1.toLong())
        val _tmpLong: Long? = __dateConverter.toTimestamp(entity.nextOccurrence)
        if (_tmpLong == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpLong)
        }
        val _tmpLong_1: Long? = __dateConverter.toTimestamp(entity.lastUpdateAt)
        if (_tmpLong_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpLong_1)
        }
        val _tmpLong_2: Long? = __dateConverter.toTimestamp(entity.createdAt)
        if (_tmpLong_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLong_2)
        }
        // The WHERE value is the entity's own id, so an update reaches only the row that already
        // carries that id and changes nothing when no such row exists.
        val _tmpWhereId: String? = entity.id
        if (_tmpWhereId == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpWhereId)
        }
      }
    }
    // Held for the DAO's lifetime so the DELETE is compiled once and handed out again on each
    // acquire.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM reminders"
    }
  }

  /**
   * The true flag tells CoroutinesRoom.execute that the callable runs in a transaction; with no
   * arguments the transaction commits without writing anything.
   */
  public override suspend fun insertReminders(vararg reminder: Reminder): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // setTransactionSuccessful is reached only if insert returns normally, so an exception on
      // any element makes endTransaction roll back the whole batch.
      __db.beginTransaction()
      try {
        __insertAdapterOfReminder.insert(reminder)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes each reminder whose id matches a row; ids with no row are passed over without error.
   */
  public override suspend fun deleteReminders(vararg reminder: Reminder): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handleMultiple binds and runs the DELETE once per element, all inside the surrounding
        // transaction, so a failure part way rolls back earlier deletions too.
        __deleteAdapterOfReminder.handleMultiple(reminder)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Rewrites each matching row in one transaction; a reminder whose id has no row updates nothing
   * and is not inserted.
   */
  public override suspend fun updateReminders(vararg reminder: Reminder): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // As with delete, one failing element rolls back every update already applied in this
        // call.
        __updateAdapterOfReminder.handleMultiple(reminder)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes every row through the shared DELETE statement, in one transaction.
   */
  public override suspend fun clearReminders(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired before the transaction begins and released in the outer finally,
      // so it goes back to the shared holder even if beginTransaction or the DELETE throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * Returns every row with no ORDER BY, so the order is whatever SQLite yields; an empty table
   * gives an empty list.
   */
  public override suspend fun getAllReminders(): List<Reminder> {
    val _sql: String = "SELECT * from reminders"
    // Zero bind arguments because the SQL has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
    // running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<Reminder>> {
      public override fun call(): List<Reminder> {
        // The false argument asks for a cursor that is not copied into memory first, and null
        // gives this call no signal of its own.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once per query rather than per row; a missing column throws
          // IllegalArgumentException before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_cursor, "repeat")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfNextOccurrence: Int = getColumnIndexOrThrow(_cursor, "nextOccurrence")
          val _columnIndexOfLastUpdateAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdateAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // Presized to the cursor's row count; for 3 rows the list starts with capacity 3 and
          // never grows.
          val _result: MutableList<Reminder> = ArrayList<Reminder>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Reminder
            val _tmpId: String?
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            }
            val _tmpText: String?
            if (_cursor.isNull(_columnIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _cursor.getString(_columnIndexOfText)
            }
            val _tmpRepeat: Reminder.Repeat
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfRepeat)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfRepeat)
            }
            // A NULL repeat column, or text that fromJson cannot turn into a Repeat, makes error()
            // throw IllegalStateException and fails the whole list, not just this row.
            val _tmp_1: Reminder.Repeat? = __converters.fromJson(_tmp)
            if (_tmp_1 == null) {
              error("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.")
            } else {
              _tmpRepeat = _tmp_1
            }
            val _tmpStatus: Reminder.ReminderStatus
            val _tmp_2: Int
            // Read without a null check because status is a NOT NULL INTEGER column in the schema.
            _tmp_2 = _cursor.getInt(_columnIndexOfStatus)
            _tmpStatus = __converters.fromStatus(_tmp_2)
            val _tmpNextOccurrence: Date
            val _tmp_3: Long?
            if (_cursor.isNull(_columnIndexOfNextOccurrence)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_columnIndexOfNextOccurrence)
            }
            // A NULL timestamp, or a converter returning null, makes error() throw and aborts the
            // whole result.
            val _tmp_4: Date? = __dateConverter.fromTimestamp(_tmp_3)
            if (_tmp_4 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpNextOccurrence = _tmp_4
            }
            val _tmpLastUpdateAt: Date
            val _tmp_5: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdateAt)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_columnIndexOfLastUpdateAt)
            }
            val _tmp_6: Date? = __dateConverter.fromTimestamp(_tmp_5)
            if (_tmp_6 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpLastUpdateAt = _tmp_6
            }
            val _tmpCreatedAt: Date
            val _tmp_7: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_8: Date? = __dateConverter.fromTimestamp(_tmp_7)
            if (_tmp_8 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpCreatedAt = _tmp_8
            }
            // id, title and text are non-null-asserted, so a NULL in any of them would throw
            // NullPointerException; the NOT NULL columns in the schema keep rows written through
            // this DAO from holding one.
            _item =
                Reminder(_tmpId!!, _tmpTitle!!, _tmpText!!, _tmpRepeat, _tmpStatus, _tmpNextOccurrence,
                _tmpLastUpdateAt, _tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor and the pooled query are both released after the single run, so neither
          // outlives this call.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Filters on the stored integer, so the Int that Converters.fromStatus gives for status must be
   * the same one the write path stored; for example a status that maps to 2 finds only rows whose
   * status column holds 2.
   */
  public override suspend fun getRemindersByStatus(status: Reminder.ReminderStatus): List<Reminder> {
    val _sql: String = "SELECT * from reminders WHERE status = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // Position of the only placeholder in the WHERE clause.
    var _argIndex: Int = 1
    val _tmp: Int = __converters.fromStatus(status)
    _statement.bindLong(_argIndex, _tmp.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<Reminder>> {
      public override fun call(): List<Reminder> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_cursor, "repeat")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfNextOccurrence: Int = getColumnIndexOrThrow(_cursor, "nextOccurrence")
          val _columnIndexOfLastUpdateAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdateAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<Reminder> = ArrayList<Reminder>(_cursor.getCount())
          // Each row is mapped with the same steps and the same null checks as in getAllReminders,
          // so a bad row fails the whole query here too.
          while (_cursor.moveToNext()) {
            val _item: Reminder
            val _tmpId: String?
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            }
            val _tmpText: String?
            if (_cursor.isNull(_columnIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _cursor.getString(_columnIndexOfText)
            }
            val _tmpRepeat: Reminder.Repeat
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfRepeat)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfRepeat)
            }
            val _tmp_2: Reminder.Repeat? = __converters.fromJson(_tmp_1)
            if (_tmp_2 == null) {
              error("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.")
            } else {
              _tmpRepeat = _tmp_2
            }
            val _tmpStatus: Reminder.ReminderStatus
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfStatus)
            _tmpStatus = __converters.fromStatus(_tmp_3)
            val _tmpNextOccurrence: Date
            val _tmp_4: Long?
            if (_cursor.isNull(_columnIndexOfNextOccurrence)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_columnIndexOfNextOccurrence)
            }
            val _tmp_5: Date? = __dateConverter.fromTimestamp(_tmp_4)
            if (_tmp_5 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpNextOccurrence = _tmp_5
            }
            val _tmpLastUpdateAt: Date
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdateAt)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfLastUpdateAt)
            }
            val _tmp_7: Date? = __dateConverter.fromTimestamp(_tmp_6)
            if (_tmp_7 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpLastUpdateAt = _tmp_7
            }
            val _tmpCreatedAt: Date
            val _tmp_8: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_9: Date? = __dateConverter.fromTimestamp(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpCreatedAt = _tmp_9
            }
            _item =
                Reminder(_tmpId!!, _tmpTitle!!, _tmpText!!, _tmpRepeat, _tmpStatus, _tmpNextOccurrence,
                _tmpLastUpdateAt, _tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns null when no row matches; a null id is bound as NULL, and since id = NULL is never
   * true in SQL the result is then always null.
   */
  public override suspend fun getReminderById(id: String?): Reminder? {
    val _sql: String = "SELECT * from reminders WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Reminder?> {
      public override fun call(): Reminder? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_cursor, "repeat")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfNextOccurrence: Int = getColumnIndexOrThrow(_cursor, "nextOccurrence")
          val _columnIndexOfLastUpdateAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdateAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: Reminder?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            }
            val _tmpText: String?
            if (_cursor.isNull(_columnIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _cursor.getString(_columnIndexOfText)
            }
            val _tmpRepeat: Reminder.Repeat
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfRepeat)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfRepeat)
            }
            val _tmp_1: Reminder.Repeat? = __converters.fromJson(_tmp)
            if (_tmp_1 == null) {
              error("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.")
            } else {
              _tmpRepeat = _tmp_1
            }
            val _tmpStatus: Reminder.ReminderStatus
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfStatus)
            _tmpStatus = __converters.fromStatus(_tmp_2)
            val _tmpNextOccurrence: Date
            val _tmp_3: Long?
            if (_cursor.isNull(_columnIndexOfNextOccurrence)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_columnIndexOfNextOccurrence)
            }
            val _tmp_4: Date? = __dateConverter.fromTimestamp(_tmp_3)
            if (_tmp_4 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpNextOccurrence = _tmp_4
            }
            val _tmpLastUpdateAt: Date
            val _tmp_5: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdateAt)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_columnIndexOfLastUpdateAt)
            }
            val _tmp_6: Date? = __dateConverter.fromTimestamp(_tmp_5)
            if (_tmp_6 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpLastUpdateAt = _tmp_6
            }
            val _tmpCreatedAt: Date
            val _tmp_7: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_8: Date? = __dateConverter.fromTimestamp(_tmp_7)
            if (_tmp_8 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpCreatedAt = _tmp_8
            }
            _result =
                Reminder(_tmpId!!, _tmpTitle!!, _tmpText!!, _tmpRepeat, _tmpStatus, _tmpNextOccurrence,
                _tmpLastUpdateAt, _tmpCreatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits the full list, newest first by createdAt, and emits again after each change Room reports
   * for the reminders table.
   */
  public override fun observeReminders(): Flow<List<Reminder>> {
    val _sql: String = "SELECT * FROM reminders ORDER BY createdAt DESC"
    // Acquired once here and reused by every re-run of the flow rather than once per emission.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table names given here are what the invalidation tracker watches; a write to reminders
    // through any of this DAO's write methods leads to a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("reminders"),
        object : Callable<List<Reminder>> {
      public override fun call(): List<Reminder> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_cursor, "repeat")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfNextOccurrence: Int = getColumnIndexOrThrow(_cursor, "nextOccurrence")
          val _columnIndexOfLastUpdateAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdateAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // Presized to the row count of this run only; each emission builds a new list.
          val _result: MutableList<Reminder> = ArrayList<Reminder>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Reminder
            val _tmpId: String?
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            }
            val _tmpText: String?
            if (_cursor.isNull(_columnIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _cursor.getString(_columnIndexOfText)
            }
            val _tmpRepeat: Reminder.Repeat
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfRepeat)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfRepeat)
            }
            val _tmp_1: Reminder.Repeat? = __converters.fromJson(_tmp)
            if (_tmp_1 == null) {
              error("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.")
            } else {
              _tmpRepeat = _tmp_1
            }
            val _tmpStatus: Reminder.ReminderStatus
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfStatus)
            _tmpStatus = __converters.fromStatus(_tmp_2)
            val _tmpNextOccurrence: Date
            val _tmp_3: Long?
            if (_cursor.isNull(_columnIndexOfNextOccurrence)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_columnIndexOfNextOccurrence)
            }
            val _tmp_4: Date? = __dateConverter.fromTimestamp(_tmp_3)
            if (_tmp_4 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpNextOccurrence = _tmp_4
            }
            val _tmpLastUpdateAt: Date
            val _tmp_5: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdateAt)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_columnIndexOfLastUpdateAt)
            }
            val _tmp_6: Date? = __dateConverter.fromTimestamp(_tmp_5)
            if (_tmp_6 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpLastUpdateAt = _tmp_6
            }
            val _tmpCreatedAt: Date
            val _tmp_7: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_8: Date? = __dateConverter.fromTimestamp(_tmp_7)
            if (_tmp_8 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpCreatedAt = _tmp_8
            }
            _item =
                Reminder(_tmpId!!, _tmpTitle!!, _tmpText!!, _tmpRepeat, _tmpStatus, _tmpNextOccurrence,
                _tmpLastUpdateAt, _tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed after each run, because the same bound query is needed for
          // the next re-run.
          _cursor.close()
        }
      }

      // The query is re-run on every table change, so it is only released with the flow.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * id is non-null here, unlike getReminderById, so it is always bound as text; the flow emits
   * null while no row has that id and the reminder once one is inserted.
   */
  public override fun observeReminderById(id: String): Flow<Reminder?> {
    val _sql: String = "SELECT * from reminders WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once before the flow is created, so every re-run queries the same id.
    _statement.bindString(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("reminders"), object : Callable<Reminder?> {
      public override fun call(): Reminder? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfRepeat: Int = getColumnIndexOrThrow(_cursor, "repeat")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _columnIndexOfNextOccurrence: Int = getColumnIndexOrThrow(_cursor, "nextOccurrence")
          val _columnIndexOfLastUpdateAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdateAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: Reminder?
          if (_cursor.moveToFirst()) {
            val _tmpId: String?
            if (_cursor.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_columnIndexOfId)
            }
            val _tmpTitle: String?
            if (_cursor.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _cursor.getString(_columnIndexOfTitle)
            }
            val _tmpText: String?
            if (_cursor.isNull(_columnIndexOfText)) {
              _tmpText = null
            } else {
              _tmpText = _cursor.getString(_columnIndexOfText)
            }
            val _tmpRepeat: Reminder.Repeat
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfRepeat)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfRepeat)
            }
            val _tmp_1: Reminder.Repeat? = __converters.fromJson(_tmp)
            if (_tmp_1 == null) {
              error("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.")
            } else {
              _tmpRepeat = _tmp_1
            }
            val _tmpStatus: Reminder.ReminderStatus
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfStatus)
            _tmpStatus = __converters.fromStatus(_tmp_2)
            val _tmpNextOccurrence: Date
            val _tmp_3: Long?
            if (_cursor.isNull(_columnIndexOfNextOccurrence)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_columnIndexOfNextOccurrence)
            }
            val _tmp_4: Date? = __dateConverter.fromTimestamp(_tmp_3)
            if (_tmp_4 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpNextOccurrence = _tmp_4
            }
            val _tmpLastUpdateAt: Date
            val _tmp_5: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdateAt)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_columnIndexOfLastUpdateAt)
            }
            val _tmp_6: Date? = __dateConverter.fromTimestamp(_tmp_5)
            if (_tmp_6 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpLastUpdateAt = _tmp_6
            }
            val _tmpCreatedAt: Date
            val _tmp_7: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_8: Date? = __dateConverter.fromTimestamp(_tmp_7)
            if (_tmp_8 == null) {
              error("Expected non-null java.util.Date, but it was null.")
            } else {
              _tmpCreatedAt = _tmp_8
            }
            _result =
                Reminder(_tmpId!!, _tmpTitle!!, _tmpText!!, _tmpRepeat, _tmpStatus, _tmpNextOccurrence,
                _tmpLastUpdateAt, _tmpCreatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is re-run on every table change, so it is only released with the flow.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Binds only the id to the single placeholder; a reminder with a null id would bind NULL and so
   * delete nothing.
   */
  private class DeleteAdapter(
    __db: RoomDatabase,
  ) : EntityDeletionOrUpdateAdapter<Reminder>(__db) {
    public override fun createQuery(): String = "DELETE FROM `reminders` WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: Reminder) {
      val _tmpId: String? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindString(1, _tmpId)
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; RemindingManager_Database_Impl.getRequiredTypeConverters registers
     * that list under ReminderDao.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}

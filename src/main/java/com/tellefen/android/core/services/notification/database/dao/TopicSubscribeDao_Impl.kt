/*
 * Stores and reads the queued topic changes in the topic_subscriptions table for
 * TopicSubscribeDao. The two adapters built in init hold the INSERT and DELETE statements and bind
 * an entity's fields to them; insert and delete each run their adapter inside a database
 * transaction through CoroutinesRoom.execute. get runs a plain query and turns each cursor row
 * back into a TopicSubscribe. The two private functions convert Action to and from the text stored
 * in the action column.
 */
package com.tellefen.android.core.services.notification.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tellefen.android.core.services.notification.database.entity.TopicSubscribe
import java.util.concurrent.Callable

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION",
    "REMOVAL"])
/**
 * Reads and writes TopicSubscribe rows in the topic_subscriptions table. The action is stored as
 * the enum constant's name.
 */
public class TopicSubscribeDao_Impl(
  __db: RoomDatabase,
) : TopicSubscribeDao {
  /**
   * The database that every adapter, transaction and query in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insert.
   */
  private val __insertAdapterOfTopicSubscribe: EntityInsertionAdapter<TopicSubscribe>

  /**
   * Used only by delete.
   */
  private val __deleteAdapterOfTopicSubscribe: EntityDeletionOrUpdateAdapter<TopicSubscribe>

  init {
    this.__db = __db
    this.__insertAdapterOfTopicSubscribe = object : EntityInsertionAdapter<TopicSubscribe>(__db) {
      // OR REPLACE: a change for a topic that is already queued takes the old row's place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `topic_subscriptions` (`topic`,`action`,`expireAt`,`createdAt`) VALUES (?,?,?,?)"

      // Placeholders 1 to 4 follow the column order of the INSERT.
      protected override fun bind(statement: SupportSQLiteStatement, entity: TopicSubscribe) {
        statement.bindString(1, entity.topic)
        statement.bindString(2, __Action_enumToString(entity.action))
        // expireAt is the only nullable field, so it alone needs a bindNull branch.
        val _tmpExpireAt: Long? = entity.expireAt
        if (_tmpExpireAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpExpireAt)
        }
        // get sorts by this value, so a replacing row is listed by its own createdAt, not the old
        // row's.
        statement.bindLong(4, entity.createdAt)
      }
    }
    this.__deleteAdapterOfTopicSubscribe = object : EntityDeletionOrUpdateAdapter<TopicSubscribe>(__db) {
      // Deletes match on the topic only.
      protected override fun createQuery(): String =
          "DELETE FROM `topic_subscriptions` WHERE `topic` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TopicSubscribe) {
        // The only placeholder of the DELETE, so rows are matched by primary key alone.
        statement.bindString(1, entity.topic)
      }
    }
  }

  /**
   * The true argument marks this as a transactional write, and call also opens its own transaction
   * around the insert.
   */
  public override suspend fun insert(topic: TopicSubscribe): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfTopicSubscribe.insert(topic)
        // Without this mark, endTransaction rolls the insert back; an exception from the adapter
        // skips it, so a failed insert leaves the table unchanged.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * A topic with no row is skipped; the other fields of the passed row are ignored.
   */
  public override suspend fun delete(topic: TopicSubscribe): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Runs the DELETE bound with this entity's topic.
        __deleteAdapterOfTopicSubscribe.handle(topic)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun `get`(): List<TopicSubscribe> {
    val _sql: String = "SELECT * FROM topic_subscriptions ORDER BY createdAt"
    // Zero arguments, as the query has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Cancelling the calling coroutine also cancels the running query through this signal.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<TopicSubscribe>> {
      public override fun call(): List<TopicSubscribe> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are found by name, so their order in the table doesn't matter; a missing
          // column throws instead of reading the wrong field.
          val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_cursor, "topic")
          val _columnIndexOfAction: Int = getColumnIndexOrThrow(_cursor, "action")
          val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_cursor, "expireAt")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          // Sized to the cursor's row count, so the list is not grown while rows are added.
          val _result: MutableList<TopicSubscribe> = ArrayList<TopicSubscribe>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TopicSubscribe
            // topic, action and createdAt are NOT NULL in the schema, so they are read directly.
            val _tmpTopic: String = _cursor.getString(_columnIndexOfTopic)
            val _tmpAction: TopicSubscribe.Action = __Action_stringToEnum(_cursor.getString(_columnIndexOfAction))
            val _tmpExpireAt: Long?
            if (_cursor.isNull(_columnIndexOfExpireAt)) {
              _tmpExpireAt = null
            } else {
              _tmpExpireAt = _cursor.getLong(_columnIndexOfExpireAt)
            }
            val _tmpCreatedAt: Long = _cursor.getLong(_columnIndexOfCreatedAt)
            _item = TopicSubscribe(_tmpTopic, _tmpAction, _tmpExpireAt, _tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the statement released on every path, including an exception
          // from the enum conversion.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The when covers both constants with no else branch, so any new Action constant must be added
   * here and in the reverse conversion below.
   */
  private fun __Action_enumToString(_value: TopicSubscribe.Action): String = when (_value) {
    TopicSubscribe.Action.SUBSCRIBE -> "SUBSCRIBE"
    TopicSubscribe.Action.UNSUBSCRIBE -> "UNSUBSCRIBE"
  }

  // A stored name that is no constant of Action ends the read with IllegalArgumentException.
  private fun __Action_stringToEnum(_value: String): TopicSubscribe.Action = when (_value) {
    "SUBSCRIBE" -> TopicSubscribe.Action.SUBSCRIBE
    "UNSUBSCRIBE" -> TopicSubscribe.Action.UNSUBSCRIBE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The action column needs no type converter, as the two functions above convert it.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}

/*
 * Implements the bookmark data-access interface over the past_year_question_bookmarked table using
 * Room. Most query methods build their SQL and acquire a pooled RoomSQLiteQuery sized to its
 * placeholder count. They bind arguments by 1-based index and hand the statement to a small
 * Callable, which reads the cursor and releases the statement. CoroutinesRoom.execute runs that
 * callable and resumes the given Continuation with its result, with the transaction flag set for
 * writes. observeBookmarkCount and getBookmarksPaged instead return objects that rerun their query
 * when Room reports the table changed, and every helper reaches the database through this
 * instance's database field.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tellefen.android.core.models.QuestionType;
import com.tellefen.android.tallator.database.entity.BookmarkEntity;

import converters.DateConverter;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BookmarkDaoImpl implements BookmarkDao2 {
  public final DateConverter converter = new DateConverter();

  /**
   * Shared with the helper callables and the paging source, which read it through their dao
   * reference to run their queries.
   */
  public final RoomDatabase database;

  /**
   * Owns the shared compiled INSERT OR REPLACE statement; each acquire must be paired with a
   * release so the statement can be reused.
   */
  public final InsertAdapter insertAdapter;

  public final BookmarkDeleteAdapter deleteAdapter;

  public final DeleteByGroupQuery deleteByGroupStatement;

  public BookmarkDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new InsertAdapter(database);
    this.deleteAdapter = new BookmarkDeleteAdapter(database, 0);
    new UpdateAdapter(database);
    this.deleteByGroupStatement = new DeleteByGroupQuery(database);
    new DeleteByQuestionQuery(database);
  }

  @Override
  public Object insertBookmark(final BookmarkEntity bookmark,
      final Continuation continuation) {
    // true asks Room to run the callable in a transaction context; the explicit begin and end
    // below still wrap the insert, so a failure before setTransactionSuccessful rolls it back.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final RoomDatabase _db = BookmarkDaoImpl.this.database;
        _db.beginTransaction();
        try {
          final InsertAdapter adapter = BookmarkDaoImpl.this.insertAdapter;
          final SupportSQLiteStatement statement = adapter.acquire();
          final long _rowId;
          try {
            // Binding and executing sit in an inner try so the shared statement is handed back to
            // the adapter even if binding or the insert throws.
            adapter.bind(statement, bookmark);
            // executeInsert returns the new row id, or -1 if no row was inserted, and that value
            // is what the Continuation receives.
            _rowId = statement.executeInsert();
          } finally {
            adapter.release(statement);
          }
          // Marking success before endTransaction is what commits; if an exception skips this
          // line, endTransaction rolls the insert back.
          _db.setTransactionSuccessful();
          return _rowId;
        } finally {
          _db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllBookmarks(final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Newest bookmarks first across all groups; the 0 given to acquire is the placeholder count,
    // matching the absence of '?' in the SQL.
    final String query_2 = "SELECT * FROM past_year_question_bookmarked ORDER BY createdAt DESC";
    final RoomSQLiteQuery statement_2 = RoomSQLiteQuery.acquire(query_2, 0);
    final CancellationSignal cancellationSignal_2 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_2, new QuestionSummaryQuery(this, statement_2), continuation);
  }

  @Override
  public Object getGroupIds(final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // DISTINCT collapses repeated group ids so each group appears once; rows with a NULL groupId
    // come back as a single null entry.
    final String query_3 = "SELECT DISTINCT groupId FROM past_year_question_bookmarked";
    final RoomSQLiteQuery statement_3 = RoomSQLiteQuery.acquire(query_3, 0);
    final CancellationSignal cancellationSignal_3 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_3, new DistinctGroupIdsCallable(this, statement_3), continuation);
  }

  @Override
  public Object getBookmarkCount(final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // COUNT(questionId) skips rows whose questionId is NULL, so this counts rows that have a
    // question id rather than all rows.
    final String query_4 = "SELECT COUNT(questionId) FROM past_year_question_bookmarked";
    final RoomSQLiteQuery statement_4 = RoomSQLiteQuery.acquire(query_4, 0);
    final CancellationSignal cancellationSignal_4 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_4, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor it_4 = DBUtil.query(database, statement_4, false, null);
        try {
          final Integer _result;
          if (it_4.moveToFirst()) {
            final int _tmp;
            _tmp = it_4.getInt(0);
            _result = _tmp;
          } else {
            // An aggregate without GROUP BY returns exactly one row, so this 0 only covers a
            // cursor that unexpectedly has none.
            _result = 0;
          }
          return _result;
        } finally {
          // Releasing after close returns the query object to Room's pool; it cannot be reused by
          // this call afterwards.
          it_4.close();
          statement_4.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBookmarkCountByGroup(final String groupId, final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final String query_5 = "SELECT COUNT(questionId) FROM past_year_question_bookmarked WHERE groupId = ? ORDER BY questionId DESC";
    final RoomSQLiteQuery statement_5 = RoomSQLiteQuery.acquire(query_5, 1);
    // A null groupId is bound as SQL NULL, and 'groupId = NULL' is never true in SQL, so null
    // counts zero rows rather than rows with no group.
    if (groupId == null) {
        statement_5.bindNull(1);
    } else {
        statement_5.bindString(1, groupId);
    }
    final CancellationSignal cancellationSignal_5 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_5, new GroupQuestionCountCallable(this, statement_5), continuation);
  }

  @Override
  public Object getQuestionIdsByGroup(final String groupId, final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Only the ids come back, newest first, for one group; a group with no bookmarks yields an
    // empty list.
    final String query_6 = "SELECT questionId FROM past_year_question_bookmarked WHERE groupId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery statement_6 = RoomSQLiteQuery.acquire(query_6, 1);
    if (groupId == null) {
        statement_6.bindNull(1);
    } else {
        statement_6.bindString(1, groupId);
    }
    final CancellationSignal cancellationSignal_6 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_6, new QuestionIdsCallable(this, statement_6), continuation);
  }

  @Override
  public Flow observeBookmarkCount() {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final String query_7 = "SELECT COUNT(questionId) FROM past_year_question_bookmarked";
    final RoomSQLiteQuery statement_7 = RoomSQLiteQuery.acquire(query_7, 0);
    // The table name array tells Room which changes re-trigger the count, and false means each
    // rerun is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"past_year_question_bookmarked"}, new QuestionCountFlowCallable(this, statement_7));
  }

  @Override
  public BookmarkPagingSource getBookmarksPaged(final String groupId) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final String query_8 = "SELECT * FROM past_year_question_bookmarked WHERE groupId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery statement_8 = RoomSQLiteQuery.acquire(query_8, 1);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and invalidates
    // itself when the listed table changes.
    statement_8.bindString(1, groupId);
    return new BookmarkPagingSource(this, statement_8, database, "past_year_question_bookmarked");
  }

  @Override
  public Object deleteBookmarksByGroup(final String groupId, final Continuation continuation) {
    // Runs the helper callable, which receives this DAO and groupId, with the transaction flag
    // set.
    return CoroutinesRoom.execute(database, true, new DeleteTestByIdTask(this, groupId), continuation);
  }

  @Override
  public Object findBookmark(final String groupId, final String questionId,
      final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Same SQL and row mapping as getBookmark: at most one row, or null when that group and
    // question pair has no bookmark.
    final String query_9 = "SELECT * FROM past_year_question_bookmarked WHERE groupId = ? AND questionId = ? LIMIT 1";
    final RoomSQLiteQuery statement_9 = RoomSQLiteQuery.acquire(query_9, 2);
    if (groupId == null) {
        statement_9.bindNull(1);
    } else {
        statement_9.bindString(1, groupId);
    }
    if (questionId == null) {
        statement_9.bindNull(2);
    } else {
        statement_9.bindString(2, questionId);
    }
    final CancellationSignal cancellationSignal_9 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_9, new BookmarkCallable(this, statement_9), continuation);
  }

  @Override
  public Object getBookmark(final String groupId, final String questionId,
      final Continuation continuation) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final String query_10 = "SELECT * FROM past_year_question_bookmarked WHERE groupId = ? AND questionId = ? LIMIT 1";
    final RoomSQLiteQuery statement_10 = RoomSQLiteQuery.acquire(query_10, 2);
    if (groupId == null) {
        statement_10.bindNull(1);
    } else {
        statement_10.bindString(1, groupId);
    }
    if (questionId == null) {
        statement_10.bindNull(2);
    } else {
        statement_10.bindString(2, questionId);
    }
    final CancellationSignal cancellationSignal_10 = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, cancellationSignal_10, new BookmarkCallable(this, statement_10), continuation);
  }

  @Override
  public Object deleteBookmarks(final BookmarkEntity[] test, final Continuation continuation) {
    // The helper receives the whole array and runs with the transaction flag set.
    return CoroutinesRoom.execute(database, true, new DeleteBookmarksCallable(this, test), continuation);
  }

  @Override
  public Object getBookmarksInGroups(final String[] groupsIds, final Continuation continuation) {
    // SQL is built per call because the IN list needs one placeholder per id: three ids give
    // 'groupId IN (?,?,?) ORDER BY createdAt DESC', bound at indices 1, 2 and 3.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM past_year_question_bookmarked WHERE groupId IN (");
    final int _inputSize = groupsIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY createdAt DESC");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final int _argCount = 0 + _inputSize;
    // The argument count must equal the number of '?' so that every index bound below exists; an
    // empty array produces 'IN ()' with nothing bound.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String[] _arr = groupsIds;
    // Indices start at 1 as SQLite requires and advance once per element, nulls included, so each
    // id stays aligned with its placeholder.
    for (String _item : _arr) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new QuestionSummaryQueryCopy(this, _stmt), continuation);
  }

  @Override
  public Object getBookmarkCountInGroups(final String[] groupsIds, final Continuation continuation) {
    // Same placeholder expansion as getBookmarksInGroups but without ORDER BY, since the result is
    // a single count row.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT COUNT(questionId) FROM past_year_question_bookmarked WHERE groupId IN (");
    final int _inputSize = groupsIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String[] _arr = groupsIds;
    for (String _item : _arr) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new GroupCountCallable(this, _stmt), continuation);
  }

  /**
   * Binds a BookmarkEntity to seven positional parameters in column-list order; INSERT OR REPLACE
   * deletes any row that would violate a uniqueness constraint and stores the new one instead of
   * failing.
   */
  private class InsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    InsertAdapter(final RoomDatabase database) {
      super(database);
    }

    @Override
    public final String createQuery() {
      final String query_10 = "INSERT OR REPLACE INTO `past_year_question_bookmarked` (`questionId`,`groupId`,`title`,`subTitle`,`excerpt`,`type`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      return query_10;
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement_10, final Object value) {
      // The cast means that passing anything other than a BookmarkEntity throws
      // ClassCastException.
      final BookmarkEntity entity_10 = (BookmarkEntity) value;
      if (entity_10.getQuestionId() == null) {
        statement_10.bindNull(1);
      } else {
        statement_10.bindString(1, entity_10.getQuestionId());
      }
      if (entity_10.getGroupId() == null) {
        statement_10.bindNull(2);
      } else {
        statement_10.bindString(2, entity_10.getGroupId());
      }
      if (entity_10.getTitle() == null) {
        statement_10.bindNull(3);
      } else {
        statement_10.bindString(3, entity_10.getTitle());
      }
      if (entity_10.getSubTitle() == null) {
        statement_10.bindNull(4);
      } else {
        statement_10.bindString(4, entity_10.getSubTitle());
      }
      if (entity_10.getExcerpt() == null) {
        statement_10.bindNull(5);
      } else {
        statement_10.bindString(5, entity_10.getExcerpt());
      }
      final String _tmp;
      // type is stored as its getValue text and a null type becomes SQL NULL; the readers in this
      // package throw if such text converts back to a null QuestionType.
      final QuestionType type = entity_10.getType();
      if (type != null) {
        _tmp = type.getValue();
      } else {
        _tmp = null;
      }
      if (_tmp == null) {
        statement_10.bindNull(6);
      } else {
        statement_10.bindString(6, _tmp);
      }
      final Long _tmp_2;
      // createdAt becomes a Long through DateConverter, and a null result is bound as NULL.
      _tmp_2 = DateConverter.dateToTimestamp(entity_10.getCreatedAt());
      if (_tmp_2 == null) {
        statement_10.bindNull(7);
      } else {
        statement_10.bindLong(7, _tmp_2);
      }
    }
  }

  /**
   * Parameters 1 to 7 set every column, while 8 and 9 repeat the entity's own questionId and
   * groupId to pick the row, so an update rewrites only the other columns of the row matched by
   * both ids.
   */
  private class UpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    UpdateAdapter(final RoomDatabase database) {
      super(database);
    }

    @Override
    public final String createQuery() {
      final String query_12 = "UPDATE OR REPLACE `past_year_question_bookmarked` SET `questionId` = ?,`groupId` = ?,`title` = ?,`subTitle` = ?,`excerpt` = ?,`type` = ?,`createdAt` = ? WHERE `questionId` = ? AND `groupId` = ?";
      return query_12;
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement_12, final Object value) {
      final BookmarkEntity entity_12 = (BookmarkEntity) value;
      if (entity_12.getQuestionId() == null) {
        statement_12.bindNull(1);
      } else {
        statement_12.bindString(1, entity_12.getQuestionId());
      }
      if (entity_12.getGroupId() == null) {
        statement_12.bindNull(2);
      } else {
        statement_12.bindString(2, entity_12.getGroupId());
      }
      if (entity_12.getTitle() == null) {
        statement_12.bindNull(3);
      } else {
        statement_12.bindString(3, entity_12.getTitle());
      }
      if (entity_12.getSubTitle() == null) {
        statement_12.bindNull(4);
      } else {
        statement_12.bindString(4, entity_12.getSubTitle());
      }
      if (entity_12.getExcerpt() == null) {
        statement_12.bindNull(5);
      } else {
        statement_12.bindString(5, entity_12.getExcerpt());
      }
      final String _tmp;
      final QuestionType type = entity_12.getType();
      if (type != null) {
        _tmp = type.getValue();
      } else {
        _tmp = null;
      }
      if (_tmp == null) {
        statement_12.bindNull(6);
      } else {
        statement_12.bindString(6, _tmp);
      }
      final Long _tmp_2;
      _tmp_2 = DateConverter.dateToTimestamp(entity_12.getCreatedAt());
      if (_tmp_2 == null) {
        statement_12.bindNull(7);
      } else {
        statement_12.bindLong(7, _tmp_2);
      }
      if (entity_12.getQuestionId() == null) {
        statement_12.bindNull(8);
      } else {
        statement_12.bindString(8, entity_12.getQuestionId());
      }
      if (entity_12.getGroupId() == null) {
        statement_12.bindNull(9);
      } else {
        statement_12.bindString(9, entity_12.getGroupId());
      }
    }
  }
}

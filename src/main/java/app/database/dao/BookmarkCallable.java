/*
 * Reads at most one bookmark row from a query the caller has already built and bound, turning its
 * first row into a BookmarkEntity or returning null when the query yields nothing. The DAO passes
 * a bound RoomSQLiteQuery to the constructor and hands the instance to CoroutinesRoom.execute,
 * which invokes call once. From then on call owns the statement and releases it when it finishes,
 * so one instance serves a single run.
 */
package app.database.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.tellefen.android.core.models.QuestionType;
import com.tellefen.android.tallator.database.entity.BookmarkEntity;

import converters.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public final class BookmarkCallable implements Callable<BookmarkEntity> {
  /**
   * Bound query, released back to Room's shared query pool in call's finally block, so it must not
   * be read after call returns.
   */
  public final RoomSQLiteQuery statement;

  public final BookmarkDaoImpl dao;

  public BookmarkCallable(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public BookmarkEntity call() throws Exception {
    final Cursor it = DBUtil.query(dao.database, statement, false, null);
    try {
      // Columns are looked up by name, so SELECT * still maps correctly whatever the column order;
      // a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(it, "questionId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(it, "groupId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(it, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(it, "subTitle");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(it, "excerpt");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(it, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(it, "createdAt");
      final BookmarkEntity _result;
      // Only the first row is read, and both DAO queries that use this class add LIMIT 1; an empty
      // result returns null rather than throwing.
      if (it.moveToFirst()) {
        final String _tmpQuestionId;
        if (it.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = it.getString(_cursorIndexOfQuestionId);
        }
        final String _tmpGroupId;
        if (it.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = it.getString(_cursorIndexOfGroupId);
        }
        final String _tmpTitle;
        if (it.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = it.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubTitle;
        if (it.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = it.getString(_cursorIndexOfSubTitle);
        }
        final String _tmpExcerpt;
        if (it.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = it.getString(_cursorIndexOfExcerpt);
        }
        final String _tmp;
        if (it.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = it.getString(_cursorIndexOfType);
        }
        final QuestionType _tmpType;
        // The stored type text must convert to a non-null QuestionType; if the converter returns
        // null, the whole read fails with IllegalStateException instead of building a partial
        // entity.
        final QuestionType _result_2 = DateConverter.toQuestionType(_tmp);
        if (_result_2 == null) {
          throw new IllegalStateException("Expected non-null com.tellefen.android.core.models.QuestionType, but it was null.");
        } else {
          _tmpType = _result_2;
        }
        final Long _tmp_2;
        if (it.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = it.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        // createdAt is read as a nullable Long before conversion, and a null Date from the
        // converter aborts the read the same way.
        final Date _result_3 = DateConverter.toDate(_tmp_2);
        if (_result_3 == null) {
          throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
        } else {
          _tmpCreatedAt = _result_3;
        }
        _result = new BookmarkEntity(_tmpQuestionId,_tmpGroupId,_tmpTitle,_tmpSubTitle,_tmpExcerpt,_tmpType,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a converter check throws, so the cursor is always closed and the query
      // object always goes back to Room's pool.
      it.close();
      statement.release();
    }
  }
}

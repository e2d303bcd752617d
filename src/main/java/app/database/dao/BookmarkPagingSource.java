/*
 * Turns each page of the grouped bookmark query into BookmarkEntity objects for Room's
 * LimitOffsetPagingSource. That base class adds LIMIT and OFFSET to the source query, runs it and
 * passes the resulting cursor to convertRows. convertRows walks every row of the page in order,
 * maps columns by name and applies the same non-null checks on type and createdAt as the
 * single-row reader.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;

import com.tellefen.android.core.models.QuestionType;
import com.tellefen.android.tallator.database.entity.BookmarkEntity;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;

public final class BookmarkPagingSource extends LimitOffsetPagingSource<BookmarkEntity> {
  public final BookmarkDaoImpl dao;

  public BookmarkPagingSource(final BookmarkDaoImpl dao, final RoomSQLiteQuery sourceQuery,
      final RoomDatabase db, final String... inputTables) {
    super(sourceQuery, db, inputTables);
    this.dao = dao;
  }

  @Override
  public final ArrayList<BookmarkEntity> convertRows(final Cursor cursor) {
    // Column indexes are resolved once per page and reused for every row; a missing column fails
    // the page with IllegalArgumentException.
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(cursor, "questionId");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
    final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(cursor, "excerpt");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
    // Capacity is preset to the page's row count so the list does not grow while it fills.
    final ArrayList<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(cursor.getCount());
    // moveToNext visits each row once, starting from before the first row; a page with no rows
    // returns an empty list.
    while (cursor.moveToNext()) {
      final String _tmpQuestionId;
      if (cursor.isNull(_cursorIndexOfQuestionId)) {
        _tmpQuestionId = null;
      } else {
        _tmpQuestionId = cursor.getString(_cursorIndexOfQuestionId);
      }
      final String _tmpGroupId;
      if (cursor.isNull(_cursorIndexOfGroupId)) {
        _tmpGroupId = null;
      } else {
        _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
      }
      final String _tmpTitle;
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
      final String _tmpSubTitle;
      if (cursor.isNull(_cursorIndexOfSubTitle)) {
        _tmpSubTitle = null;
      } else {
        _tmpSubTitle = cursor.getString(_cursorIndexOfSubTitle);
      }
      final String _tmpExcerpt;
      if (cursor.isNull(_cursorIndexOfExcerpt)) {
        _tmpExcerpt = null;
      } else {
        _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
      }
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfType);
      }
      final QuestionType _tmpType;
      // A single type that converts to null aborts the whole page with IllegalStateException
      // rather than skipping that row.
      final QuestionType _result_2 = DateConverter.toQuestionType(_tmp);
      if (_result_2 == null) {
        throw new IllegalStateException("Expected non-null com.tellefen.android.core.models.QuestionType, but it was null.");
      } else {
        _tmpType = _result_2;
      }
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfCreatedAt);
      }
      final Date _tmpCreatedAt;
      // A null createdAt conversion fails the page the same way.
      final Date _result_3 = DateConverter.toDate(_tmp_2);
      if (_result_3 == null) {
        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
      } else {
        _tmpCreatedAt = _result_3;
      }
      _result.add(new BookmarkEntity(_tmpQuestionId,_tmpGroupId,_tmpTitle,_tmpSubTitle,_tmpExcerpt,_tmpType,_tmpCreatedAt));
    }
    return _result;
  }
}

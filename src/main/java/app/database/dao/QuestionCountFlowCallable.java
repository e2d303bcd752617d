/*
 * Computes the bookmark count each time the observed flow reruns by reading column 0 of the first
 * row. Unlike the one-shot count callables, call leaves the statement unreleased so later reruns
 * can query it again.
 */
package app.database.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class QuestionCountFlowCallable implements Callable<Integer> {
  public final RoomSQLiteQuery statement;

  public final BookmarkDaoImpl dao;

  public QuestionCountFlowCallable(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Integer call() throws Exception {
    final Cursor it = DBUtil.query(dao.database, statement, false, null);
    try {
      final Integer _result;
      if (it.moveToFirst()) {
        final int _tmp;
        _tmp = it.getInt(0);
        _result = _tmp;
      } else {
        // A missing row yields 0, so each emission is a non-null Integer.
        _result = 0;
      }
      return _result;
    } finally {
      // Only the cursor is closed here, because call runs once per emission and each run opens a
      // new cursor.
      it.close();
    }
  }

  // The query is re-run on every flow emission, so it is only released once this callable is collected.
  @Override
  public final void finalize() {
    statement.release();
  }
}

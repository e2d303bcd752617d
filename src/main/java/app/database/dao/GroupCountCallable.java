/*
 * Reads one integer from column 0 of the first row, as produced by the count over a set of groups,
 * and releases its statement after the single run.
 */
package app.database.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class GroupCountCallable implements Callable<Integer> {
  public final RoomSQLiteQuery statement;

  public final BookmarkDaoImpl dao;

  public GroupCountCallable(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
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
        // With no row the result falls back to 0, so callers always receive a non-null Integer.
        _result = 0;
      }
      return _result;
    } finally {
      it.close();
      statement.release();
    }
  }
}

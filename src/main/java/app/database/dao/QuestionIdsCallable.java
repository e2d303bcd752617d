/*
 * Collects column 0 of every row into a list of strings for the per-group question id query,
 * keeping SQL NULLs as null entries.
 */
package app.database.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuestionIdsCallable implements Callable<List<String>> {
  public final RoomSQLiteQuery statement;

  public final BookmarkDaoImpl dao;

  public QuestionIdsCallable(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<String> call() throws Exception {
    final Cursor it = DBUtil.query(dao.database, statement, false, null);
    try {
      // Presized to the row count; a group with no rows yields an empty list, never null.
      final List<String> _result = new ArrayList<String>(it.getCount());
      while (it.moveToNext()) {
        final String _item;
        if (it.isNull(0)) {
          _item = null;
        } else {
          _item = it.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      it.close();
      // Releasing the statement ends its use here, so each instance serves a single run.
      statement.release();
    }
  }
}

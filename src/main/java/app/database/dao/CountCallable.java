/*
 * Runs a pooled count query and returns the first column of its first row as an Integer, falling
 * back to 0 when the cursor has no row.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CountCallable implements Callable<Integer> {

    public final RoomSQLiteQuery statement;

    public final PastYearTestDao_Impl dao;

    public CountCallable(final PastYearTestDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing returns the query to Room's pool, and it happens even when reading throws,
            // so each instance should be run only once.
            statement.release();
        }
    }
}

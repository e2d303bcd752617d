/*
 * Reads one integer, the first column of the first row, from a bound query and returns it boxed,
 * or 0 when there is no row. The statement is released in finalize() instead of call(), so call()
 * can run repeatedly on the same statement until the object is collected.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class TestCountQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final PastYearTestDao_Impl dao;

    public TestCountQuery(final PastYearTestDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() throws Exception {
        final Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            Integer n;
            if (query.moveToFirst()) {
                n = query.getInt(0);
            }
            else {
                n = 0;
            }
            return n;
        }
        finally {
            query.close();
        }
    }
}

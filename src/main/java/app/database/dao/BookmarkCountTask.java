/*
 * Runs a prepared count query on the DAO's database and returns column 0 of the first row as an
 * Integer, or 0 when the cursor has no row. The cursor and the statement are freed however the
 * call ends.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Callable that runs a count query and returns its first column, or 0 when there is no row.
 */
public final class BookmarkCountTask implements Callable {
    public final RoomSQLiteQuery statement;
    public final BookmarkGroupDao database;

    public BookmarkCountTask(BookmarkGroupDao database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db = database.__db;
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Release returns the query to Room's shared pool, so one task must run only once.
            statement.release();
        }
    }
}

/*
 * Turns each row of a bookmark-group query into a BookmarkGroup, reading groupId, title and
 * createdAt by column name and returning the groups in cursor order. The cursor is closed and the
 * query released once the loop ends or fails, so one instance serves a single run.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.tellefen.android.tallator.database.entity.BookmarkGroup;
import converters.DateConverter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupSummaryCallable implements Callable<List<BookmarkGroup>> {

    public final RoomSQLiteQuery statement;

    public final BookmarkGroupDao dao;

    public GroupSummaryCallable(final BookmarkGroupDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<BookmarkGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Column positions are looked up once before the loop. If the result set lacks any of
            // these three names, the lookup throws before any row is read.
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            // Sized to the row count so the list never has to grow while it fills.
            final List<BookmarkGroup> _result = new ArrayList<BookmarkGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BookmarkGroup _item;
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Date _tmpCreatedAt;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                // The column holds a Long timestamp, and a NULL column reaches the converter as
                // null.
                _tmpCreatedAt = DateConverter.toDate(_tmp);
                // A row without a usable date aborts the whole call with this exception, so no
                // partial list is returned; the finally block still closes the cursor and releases
                // the query.
                if (_tmpCreatedAt == null) {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                _item = new BookmarkGroup(_tmpGroupId,_tmpTitle,_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}

/*
 * Runs a prepared Room query against the bookmark DAO's database and maps every result row to a
 * BookmarkEntity, returning them in an ArrayList in cursor order. Seven named columns are located
 * once. Each row then reads five nullable strings, converts the type string to a QuestionType and
 * the createdAt number to a Date. A row whose type or date converts to null aborts the whole call
 * with IllegalStateException. The cursor is closed and the statement released in finally, on
 * success or failure.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.tellefen.android.core.models.QuestionType;
import com.tellefen.android.tallator.database.entity.BookmarkEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import converters.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class QuestionSummaryQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final BookmarkDaoImpl dao;

    public QuestionSummaryQuery(final BookmarkDaoImpl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each index is resolved by name once, before the loop; getColumnIndexOrThrow throws
            // if the result lacks any of these seven columns, so a changed SELECT fails before any
            // row is read.
            final int column = CursorUtil.getColumnIndexOrThrow(query, "questionId");
            final int column2 = CursorUtil.getColumnIndexOrThrow(query, "groupId");
            final int column3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int column4 = CursorUtil.getColumnIndexOrThrow(query, "subTitle");
            final int column5 = CursorUtil.getColumnIndexOrThrow(query, "excerpt");
            final int column6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int column7 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            // Sized by getCount(); with no rows the loop body never runs and an empty list is
            // returned.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string;
                if (query.isNull(column)) {
                    string = null;
                }
                else {
                    string = query.getString(column);
                }
                String string2;
                if (query.isNull(column2)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(column2);
                }
                String string3;
                if (query.isNull(column3)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(column3);
                }
                String string4;
                if (query.isNull(column4)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(column4);
                }
                String string5;
                if (query.isNull(column5)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(column5);
                }
                String string6;
                if (query.isNull(column6)) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(column6);
                }
                // getClass() here only throws NullPointerException if converter is null; the
                // conversion itself is the static DateConverter.toQuestionType.
                this.dao.converter.getClass();
                final QuestionType type = DateConverter.toQuestionType(string6);
                if (type == null) {
                    throw new IllegalStateException("Expected non-null com.tellefen.android.core.models.QuestionType, but it was null.");
                }
                Long value;
                if (query.isNull(column7)) {
                    value = null;
                }
                else {
                    // Held as a Long so a SQL NULL stays null when it reaches toDate, and a null
                    // result from toDate is rejected below.
                    value = query.getLong(column7);
                }
                final Date date = DateConverter.toDate(value);
                if (date != null) {
                    // Constructor order: questionId, groupId, title, subTitle, excerpt, type,
                    // createdAt.
                    list.add(new BookmarkEntity(string, string2, string3, string4, string5, type, date));
                }
                else {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
            }
            return list;
        }
        finally {
            query.close();
            this.statement.release();
        }
    }
}

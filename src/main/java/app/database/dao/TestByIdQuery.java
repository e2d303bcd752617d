/*
 * Executes a bound query on the past-year-test DAO's database and builds one TallaTorTest from the
 * first row, or returns null for an empty cursor. The sections and userState text columns are
 * decoded by JsonHelper into a List and a Map, and time becomes a Date. The remaining columns fill
 * a Performance and a MetaData object that are nested into the result. A null Date aborts with
 * IllegalStateException. The finally block closes the cursor and releases the statement whether
 * call() returns or throws.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.tellefen.android.tallator.database.entity.TallaTorTest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import converters.DateConverter;
import androidx.room.util.DBUtil;
import json.JsonHelper;
import androidx.room.util.CursorUtil;

/**
 * Loads at most one TallaTorTest from the bound statement. The Performance and MetaData
 * parts come from flattened columns whose names carry the prefixes performance_ and metadata_.
 */
public final class TestByIdQuery implements Callable {
    /**
     * Released at the end of call(), so the statement serves one run.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies __db for the query and the two converter fields that are null-checked before JSON
     * decoding.
     */
    public final PastYearTestDao_Impl dao;

    public TestByIdQuery(final PastYearTestDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // All 27 positions are resolved by name before the cursor moves; a missing column,
            // such as a renamed performance or metadata field, throws here.
            final int column = CursorUtil.getColumnIndexOrThrow(query, "testId");
            final int column2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int column3 = CursorUtil.getColumnIndexOrThrow(query, "sections");
            final int column4 = CursorUtil.getColumnIndexOrThrow(query, "userState");
            final int column5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int column6 = CursorUtil.getColumnIndexOrThrow(query, "time");
            final int column7 = CursorUtil.getColumnIndexOrThrow(query, "performance_correct");
            final int column8 = CursorUtil.getColumnIndexOrThrow(query, "performance_wrong");
            final int column9 = CursorUtil.getColumnIndexOrThrow(query, "performance_unAttempt");
            final int column10 = CursorUtil.getColumnIndexOrThrow(query, "performance_attempt");
            final int column11 = CursorUtil.getColumnIndexOrThrow(query, "performance_positiveMarks");
            final int column12 = CursorUtil.getColumnIndexOrThrow(query, "performance_negativeMarks");
            final int column13 = CursorUtil.getColumnIndexOrThrow(query, "performance_maxPositiveMarks");
            final int column14 = CursorUtil.getColumnIndexOrThrow(query, "performance_maxNegativeMarks");
            final int column15 = CursorUtil.getColumnIndexOrThrow(query, "performance_maxTime");
            final int column16 = CursorUtil.getColumnIndexOrThrow(query, "performance_timeTaken");
            final int column17 = CursorUtil.getColumnIndexOrThrow(query, "performance_accuracy");
            final int column18 = CursorUtil.getColumnIndexOrThrow(query, "performance_totalQuestions");
            final int column19 = CursorUtil.getColumnIndexOrThrow(query, "metadata_id");
            final int column20 = CursorUtil.getColumnIndexOrThrow(query, "metadata_country");
            final int column21 = CursorUtil.getColumnIndexOrThrow(query, "metadata_examGroup");
            final int column22 = CursorUtil.getColumnIndexOrThrow(query, "metadata_exam");
            final int column23 = CursorUtil.getColumnIndexOrThrow(query, "metadata_subject");
            final int column24 = CursorUtil.getColumnIndexOrThrow(query, "metadata_chapter");
            final int column25 = CursorUtil.getColumnIndexOrThrow(query, "metadata_paperId");
            final int column26 = CursorUtil.getColumnIndexOrThrow(query, "metadata_paperTitle");
            final int column27 = CursorUtil.getColumnIndexOrThrow(query, "metadata_isStrict");
            // Stays null when moveToFirst() finds no row, and that null is what the caller
            // receives for an empty result.
            TallaTorTest instance = null;
            // Uses moveToFirst() instead of a loop, so only the first row is mapped even if the
            // statement matches several.
            if (query.moveToFirst()) {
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
                this.dao.__listJsonConverter.getClass();
                // The raw sections text is decoded by JsonHelper.toList; the getClass() call above
                // only null-checks __listJsonConverter, and its result is unused.
                final List sections = JsonHelper.toList(string3);
                String string4;
                if (query.isNull(column4)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(column4);
                }
                this.dao.__dateConverter.getClass();
                // userState is decoded by JsonHelper.toMap; the preceding getClass() dereferences
                // __dateConverter purely as a null check.
                final Map userState = JsonHelper.toMap(string4);
                String string5;
                if (query.isNull(column5)) {
                    string5 = null;
                }
                else {
                    // type stays a raw string and is passed through unconverted, null included,
                    // unlike QuestionSummaryQuery, which converts its type column.
                    string5 = query.getString(column5);
                }
                Long value;
                if (query.isNull(column6)) {
                    value = null;
                }
                else {
                    // Kept as a Long so a NULL reaches toDate as null; a null Date throws below
                    // before any Performance or MetaData column is read.
                    value = query.getLong(column6);
                }
                final Date time = DateConverter.toDate(value);
                if (time != null) {
                    // Performance columns are read as primitives without isNull checks: the four
                    // counts and totalQuestions as int, the four marks values and accuracy as
                    // double, maxTime and timeTaken as long.
                    final int int1 = query.getInt(column7);
                    final int int2 = query.getInt(column8);
                    final int int3 = query.getInt(column9);
                    final int int4 = query.getInt(column10);
                    final double double1 = query.getDouble(column11);
                    final double double2 = query.getDouble(column12);
                    final double double3 = query.getDouble(column13);
                    final double double4 = query.getDouble(column14);
                    final long long1 = query.getLong(column15);
                    final long long2 = query.getLong(column16);
                    final double double5 = query.getDouble(column17);
                    final int int5 = query.getInt(column18);
                    // Each metadata text column keeps SQL NULL as a Java null.
                    String string6;
                    if (query.isNull(column19)) {
                        string6 = null;
                    }
                    else {
                        string6 = query.getString(column19);
                    }
                    String string7;
                    if (query.isNull(column20)) {
                        string7 = null;
                    }
                    else {
                        string7 = query.getString(column20);
                    }
                    String string8;
                    if (query.isNull(column21)) {
                        string8 = null;
                    }
                    else {
                        string8 = query.getString(column21);
                    }
                    String string9;
                    if (query.isNull(column22)) {
                        string9 = null;
                    }
                    else {
                        string9 = query.getString(column22);
                    }
                    String string10;
                    if (query.isNull(column23)) {
                        string10 = null;
                    }
                    else {
                        string10 = query.getString(column23);
                    }
                    String string11;
                    if (query.isNull(column24)) {
                        string11 = null;
                    }
                    else {
                        string11 = query.getString(column24);
                    }
                    String string12;
                    if (query.isNull(column25)) {
                        string12 = null;
                    }
                    else {
                        string12 = query.getString(column25);
                    }
                    String string13;
                    if (query.isNull(column26)) {
                        string13 = null;
                    }
                    else {
                        string13 = query.getString(column26);
                    }
                    // Argument order differs from column order: testId, title, sections,
                    // Performance, userState, MetaData, then type and time last. metadata_isStrict
                    // is true for any nonzero integer: 1 or 2 give true, and 0 gives false.
                    instance = new TallaTorTest(string, string2, sections, new TallaTorTest.Performance(int1, int2, int3, int4, double1, double2, double3, double4, long1, long2, double5, int5), userState, new TallaTorTest.MetaData(string6, string7, string8, string9, string10, string11, string12, string13, query.getInt(column27) != 0), string5, time);
                }
                else {
                    throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
            }
            return instance;
        }
        finally {
            // Runs on every exit, including the IllegalStateException above, so the cursor is
            // closed and the statement released even when the row fails to convert.
            query.close();
            this.statement.release();
        }
    }
}

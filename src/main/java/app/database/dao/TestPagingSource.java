/*
 * Feeds pages of TallaTorTest to Room's limit-offset paging: the base class applies limit and
 * offset to sourceQuery for each page and hands the cursor to convertRows, which maps every row
 * from the cursor's current position onward. The row mapping matches TestByIdQuery's (JSON-decoded
 * sections and userState, a Date from time, nested Performance and MetaData) but covers all rows
 * instead of the first. A row whose time converts to null throws IllegalStateException out of
 * convertRows, so the whole page fails.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.tellefen.android.tallator.database.entity.TallaTorTest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import converters.DateConverter;
import json.JsonHelper;
import androidx.room.util.CursorUtil;

/**
 * Paging source whose convertRows method turns one page cursor into TallaTorTest objects. The column
 * names are the same ones TestByIdQuery reads.
 */
public final class TestPagingSource extends androidx.room.paging.LimitOffsetPagingSource<TallaTorTest> {
    /**
     * Only its two converter fields are touched, and only as null checks before decoding.
     */
    public final PastYearTestDao_Impl dao;

    /**
     * tables go straight to the base class, which uses them to detect data changes that invalidate
     * this source.
     */
    public TestPagingSource(final PastYearTestDao_Impl dao, final RoomSQLiteQuery sourceQuery, final RoomDatabase db, final String... tables) {
        super(sourceQuery, db, tables);
        this.dao = dao;
    }

    @Override
    public final ArrayList convertRows(final Cursor cursor) {
        // Positions are looked up again on every convertRows call; a missing column throws before
        // any row of the page is converted.
        final int column = CursorUtil.getColumnIndexOrThrow(cursor, "testId");
        final int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "sections");
        final int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "userState");
        final int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_correct");
        final int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_wrong");
        final int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_unAttempt");
        final int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_attempt");
        final int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_positiveMarks");
        final int column12 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_negativeMarks");
        final int column13 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_maxPositiveMarks");
        final int column14 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_maxNegativeMarks");
        final int column15 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_maxTime");
        final int column16 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_timeTaken");
        final int column17 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_accuracy");
        final int column18 = CursorUtil.getColumnIndexOrThrow(cursor, "performance_totalQuestions");
        final int column19 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_id");
        final int column20 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_country");
        final int column21 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_examGroup");
        final int column22 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_exam");
        final int column23 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_subject");
        final int column24 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_chapter");
        final int column25 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_paperId");
        final int column26 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_paperTitle");
        final int column27 = CursorUtil.getColumnIndexOrThrow(cursor, "metadata_isStrict");
        // Capacity is getCount(); an empty cursor returns an empty list without reading any row.
        final ArrayList list = new ArrayList(cursor.getCount());
        // moveToNext() starts from the cursor's current position, so rows before that position
        // would not be converted.
        while (cursor.moveToNext()) {
            String string2;
            if (cursor.isNull(column)) {
                string2 = null;
            }
            else {
                string2 = cursor.getString(column);
            }
            String string3;
            if (cursor.isNull(column2)) {
                string3 = null;
            }
            else {
                string3 = cursor.getString(column2);
            }
            String string4;
            if (cursor.isNull(column3)) {
                string4 = null;
            }
            else {
                string4 = cursor.getString(column3);
            }
            // getClass() only null-checks __listJsonConverter; the decoding is the static
            // JsonHelper.toList.
            this.dao.__listJsonConverter.getClass();
            final List sections = JsonHelper.toList(string4);
            String string5;
            if (cursor.isNull(column4)) {
                string5 = null;
            }
            else {
                string5 = cursor.getString(column4);
            }
            // __dateConverter is null-checked here before the Map decode and again before toDate;
            // neither result is used.
            this.dao.__dateConverter.getClass();
            final Map userState = JsonHelper.toMap(string5);
            String string6;
            if (cursor.isNull(column5)) {
                string6 = null;
            }
            else {
                string6 = cursor.getString(column5);
            }
            Long value;
            if (cursor.isNull(column6)) {
                value = null;
            }
            else {
                value = cursor.getLong(column6);
            }
            this.dao.__dateConverter.getClass();
            final Date time = DateConverter.toDate(value);
            // Checked before any performance or metadata column is read, so a bad time stops the
            // whole page with no further reads.
            if (time == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            // Primitive reads without isNull checks: counts and totalQuestions as int, marks and
            // accuracy as double, maxTime and timeTaken as long.
            final int int1 = cursor.getInt(column7);
            final int int2 = cursor.getInt(column8);
            final int int3 = cursor.getInt(column9);
            final int int4 = cursor.getInt(column10);
            final double double1 = cursor.getDouble(column11);
            final double double2 = cursor.getDouble(column12);
            final double double3 = cursor.getDouble(column13);
            final double double4 = cursor.getDouble(column14);
            final long long1 = cursor.getLong(column15);
            final long long2 = cursor.getLong(column16);
            final double double5 = cursor.getDouble(column17);
            final int int5 = cursor.getInt(column18);
            // Nine metadata columns follow: eight text columns keep NULL as null, and the ninth is
            // the integer isStrict flag.
            String string7;
            if (cursor.isNull(column19)) {
                string7 = null;
            }
            else {
                string7 = cursor.getString(column19);
            }
            String string8;
            if (cursor.isNull(column20)) {
                string8 = null;
            }
            else {
                string8 = cursor.getString(column20);
            }
            String string9;
            if (cursor.isNull(column21)) {
                string9 = null;
            }
            else {
                string9 = cursor.getString(column21);
            }
            String string10;
            if (cursor.isNull(column22)) {
                string10 = null;
            }
            else {
                string10 = cursor.getString(column22);
            }
            String string11;
            if (cursor.isNull(column23)) {
                string11 = null;
            }
            else {
                string11 = cursor.getString(column23);
            }
            String string12;
            if (cursor.isNull(column24)) {
                string12 = null;
            }
            else {
                string12 = cursor.getString(column24);
            }
            String string13;
            if (cursor.isNull(column25)) {
                string13 = null;
            }
            else {
                string13 = cursor.getString(column25);
            }
            String string14;
            if (cursor.isNull(column26)) {
                string14 = null;
            }
            else {
                string14 = cursor.getString(column26);
            }
            final int int6 = cursor.getInt(column27);
            // Any nonzero value means strict: 1 gives true, 0 gives false, and -1 gives true.
            boolean isStrict = true;
            if (int6 == 0) {
                isStrict = false;
            }
            // Argument order: testId, title, sections, Performance, userState, MetaData, type,
            // time; type is the raw string, not converted.
            list.add(new TallaTorTest(string2, string3, sections, new TallaTorTest.Performance(int1, int2, int3, int4, double1, double2, double3, double4, long1, long2, double5, int5), userState, new TallaTorTest.MetaData(string7, string8, string9, string10, string11, string12, string13, string14, isStrict), string6, time));
        }
        // The list goes back to the paging base class; this method does no cursor cleanup itself.
        return list;
    }
}

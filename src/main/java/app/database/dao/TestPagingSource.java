package app.database.dao;

import android.database.Cursor;

import com.tellefen.android.tallator.database.entity.TallaTorTest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import converters.DateConverter;
import json.ListJsonConverter;
import utils.DeviceUtils;

/**
 * Paging source whose e method turns one page cursor into TallaTorTest objects. The column
 * names are the same ones TestByIdQuery reads.
 */
public final class TestPagingSource extends androidx.room.paging.d_2<TallaTorTest> {
    public final PastYearTestDao_Impl dao;

    public TestPagingSource(final PastYearTestDao_Impl dao, final androidx.room.v_2 sourceQuery, final androidx.room.r_2 db, final String... tables) {
        this.dao = dao;
        super(sourceQuery, db, tables);
    }

    @Override
    public final ArrayList e(final Cursor cursor) {
        // Indices are looked up by name on every call, so each page cursor is mapped by column
        // name rather than position.
        final int column = DeviceUtils.getColumnIndex(cursor, "testId");
        final int column2 = DeviceUtils.getColumnIndex(cursor, "title");
        final int column3 = DeviceUtils.getColumnIndex(cursor, "sections");
        final int column4 = DeviceUtils.getColumnIndex(cursor, "userState");
        final int column5 = DeviceUtils.getColumnIndex(cursor, "type");
        final int column6 = DeviceUtils.getColumnIndex(cursor, "time");
        final int column7 = DeviceUtils.getColumnIndex(cursor, "performance_correct");
        final int column8 = DeviceUtils.getColumnIndex(cursor, "performance_wrong");
        final int column9 = DeviceUtils.getColumnIndex(cursor, "performance_unAttempt");
        final int column10 = DeviceUtils.getColumnIndex(cursor, "performance_attempt");
        final int column11 = DeviceUtils.getColumnIndex(cursor, "performance_positiveMarks");
        final int column12 = DeviceUtils.getColumnIndex(cursor, "performance_negativeMarks");
        final int column13 = DeviceUtils.getColumnIndex(cursor, "performance_maxPositiveMarks");
        final int column14 = DeviceUtils.getColumnIndex(cursor, "performance_maxNegativeMarks");
        final int column15 = DeviceUtils.getColumnIndex(cursor, "performance_maxTime");
        final int column16 = DeviceUtils.getColumnIndex(cursor, "performance_timeTaken");
        final int column17 = DeviceUtils.getColumnIndex(cursor, "performance_accuracy");
        final int column18 = DeviceUtils.getColumnIndex(cursor, "performance_totalQuestions");
        final int column19 = DeviceUtils.getColumnIndex(cursor, "metadata_id");
        final int column20 = DeviceUtils.getColumnIndex(cursor, "metadata_country");
        final int column21 = DeviceUtils.getColumnIndex(cursor, "metadata_examGroup");
        final int column22 = DeviceUtils.getColumnIndex(cursor, "metadata_exam");
        final int column23 = DeviceUtils.getColumnIndex(cursor, "metadata_subject");
        final int column24 = DeviceUtils.getColumnIndex(cursor, "metadata_chapter");
        final int column25 = DeviceUtils.getColumnIndex(cursor, "metadata_paperId");
        final int column26 = DeviceUtils.getColumnIndex(cursor, "metadata_paperTitle");
        final int column27 = DeviceUtils.getColumnIndex(cursor, "metadata_isStrict");
        // The list is presized with getCount. An empty page gives an empty list.
        final ArrayList list = new ArrayList(cursor.getCount());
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
            // getClass only dereferences the converter fields, so a null field throws a
            // NullPointerException. The static methods do the actual conversion.
            this.dao.listConverter.getClass();
            final List sections = ListJsonConverter.toList(string4);
            String string5;
            if (cursor.isNull(column4)) {
                string5 = null;
            }
            else {
                string5 = cursor.getString(column4);
            }
            this.dao.dateConverter.getClass();
            final Map userState = DateConverter.toMap(string5);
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
            this.dao.dateConverter.getClass();
            final Date time = DateConverter.toDate(value);
            // A row whose time converts to null aborts the whole page with an
            // IllegalStateException. No partial list is returned, and the rows already mapped are
            // dropped.
            if (time == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            // The numeric performance columns get no isNull check, so they rely on the schema to
            // keep them non-null.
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
            // Any nonzero stored value, such as 1 or 2, means strict. Only 0 gives false.
            final int int6 = cursor.getInt(column27);
            boolean isStrict = true;
            if (int6 == 0) {
                isStrict = false;
            }
            list.add(new TallaTorTest(string2, string3, sections, new TallaTorTest.Performance(int1, int2, int3, int4, double1, double2, double3, double4, long1, long2, double5, int5), userState, new TallaTorTest.MetaData(string7, string8, string9, string10, string11, string12, string13, string14, isStrict), string6, time));
        }
        return list;
    }
}

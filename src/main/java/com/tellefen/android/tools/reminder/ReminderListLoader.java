/*
 * Runs the held statement and maps every row of the result to a Reminder, returning them as an
 * ArrayList. An empty result gives an empty list rather than null. The cursor is closed on each
 * call, but statement.e() runs only in finalize, so the statement outlives each call. The row
 * checks match ReminderFirstQuery.
 */
package com.tellefen.android.tools.reminder;

import android.database.Cursor;

import androidx.room.v_2;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ReminderListLoader implements Callable {
    public final ReminderDaoImpl owner;
    public final v_2 statement;

    public ReminderListLoader(final ReminderDaoImpl reminderDaoImpl, v_2 statement) {
        this.owner = reminderDaoImpl;
        this.statement = statement;
    }

    // The query is released only once this loader is collected, so it can be run repeatedly.
    @Override
    public final void finalize() {
        this.statement.e();
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = cc.b_2.j(this.owner.database, this.statement, false);
        try {
            int columnIndex = g9.a_2.I(cursor, "id");
            int columnIndex2 = g9.a_2.I(cursor, "title");
            int columnIndex3 = g9.a_2.I(cursor, "text");
            int columnIndex4 = g9.a_2.I(cursor, "repeat");
            int columnIndex5 = g9.a_2.I(cursor, "status");
            int columnIndex6 = g9.a_2.I(cursor, "nextOccurrence");
            int columnIndex7 = g9.a_2.I(cursor, "lastUpdateAt");
            int columnIndex8 = g9.a_2.I(cursor, "createdAt");
            // The list is sized up front to the cursor's row count. For a result of 3 rows, it
            // starts with capacity 3.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext from the starting position reaches the first row, so every row is visited
            // once.
            while (cursor.moveToNext()) {
                String repeatJson = null;
                String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String title = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String text = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                if (!cursor.isNull(columnIndex4)) {
                    repeatJson = cursor.getString(columnIndex4);
                }
                Reminder.Repeat repeat = RemindingManager.Database.ReminderConverters.fromJson(repeatJson);
                // A bad row throws out of the whole call, so no partial list is returned. For
                // example, with 3 rows where the second has no parseable repeat, the first row's
                // Reminder is discarded along with the list.
                if (repeat != null) {
                    Reminder.ReminderStatus status = RemindingManager.Database.ReminderConverters.fromStatus(cursor.getInt(columnIndex5));
                    Long valueOf = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                    Date date = DateConverter.toDate(valueOf);
                    if (date != null) {
                        Date date2 = DateConverter.toDate(cursor.isNull(columnIndex7) ? null : Long.valueOf(cursor.getLong(columnIndex7)));
                        if (date2 != null) {
                            Long valueOf2 = cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8));
                            Date date3 = DateConverter.toDate(valueOf2);
                            if (date3 != null) {
                                // Rows are added in cursor order, so the list keeps whatever
                                // ordering the statement's SQL sets.
                                arrayList.add(new Reminder(id, title, text, repeat, status, date, date2, date3));
                            } else {
                                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                            }
                        } else {
                            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                        }
                    } else {
                        throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                    }
                } else {
                    throw new IllegalStateException("Expected non-null com.tellefen.android.tools.reminder.Reminder.Repeat, but it was null.");
                }
            }
            // The list may be empty but is never null.
            return arrayList;
        } finally {
            // Only the cursor is closed here. The statement is released later in finalize.
            cursor.close();
        }
    }
}

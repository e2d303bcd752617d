/*
 * Maps every row of the held statement's result to a Reminder and returns them as an ArrayList. An
 * empty result gives an empty list. Unlike ReminderListLoader, it calls statement.e() in its own
 * finally and has no finalize, so each instance's statement ends with its first call.
 */
package com.tellefen.android.tools.reminder;

import android.database.Cursor;

import androidx.room.v_2;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ReminderListQuery implements Callable {
    public final ReminderDaoImpl owner;
    public final v_2 statement;

    public ReminderListQuery(final ReminderDaoImpl reminderDaoImpl, v_2 statement) {
        this.owner = reminderDaoImpl;
        this.statement = statement;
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
            // Capacity comes from getCount. A single bad row anywhere aborts the whole call with
            // IllegalStateException.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String repeatJson = null;
                String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String title = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String text = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                if (!cursor.isNull(columnIndex4)) {
                    repeatJson = cursor.getString(columnIndex4);
                }
                Reminder.Repeat repeat = RemindingManager.Database.ReminderConverters.fromJson(repeatJson);
                // A null repeat is rejected before status or any date is read. The date checks
                // then run in order: nextOccurrence, lastUpdateAt, createdAt.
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
            // Rows come back in cursor order.
            return arrayList;
        } finally {
            cursor.close();
            // e() comes after the cursor is closed and runs even when a row check throws.
            this.statement.e();
        }
    }
}

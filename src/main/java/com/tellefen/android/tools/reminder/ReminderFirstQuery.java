/*
 * Runs the held statement against the owner's database and maps at most its first row to a
 * Reminder. It returns null when the result has no rows. A row is accepted only if its repeat
 * value parses and all three dates convert to non-null values; otherwise call throws
 * IllegalStateException. The cursor is closed on every call, but the statement is not touched in
 * call.
 */
package com.tellefen.android.tools.reminder;

import android.database.Cursor;

import androidx.room.v_2;

import converters.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ReminderFirstQuery implements Callable<Reminder> {
    public final ReminderDaoImpl owner;
    public final v_2 statement;

    public ReminderFirstQuery(final ReminderDaoImpl reminderDaoImpl, v_2 statement) {
        this.owner = reminderDaoImpl;
        this.statement = statement;
    }

    // The query is released only once this callable is collected, so it can be run repeatedly.
    @Override
    public final void finalize() {
        this.statement.e();
    }

    @Override
    public final Reminder call() throws Exception {
        Cursor cursor = cc.b_2.j(this.owner.database, this.statement, false);
        try {
            // Column indices are found by name, so the mapping does not depend on where each
            // column sits in the result.
            int columnIndex = g9.a_2.I(cursor, "id");
            int columnIndex2 = g9.a_2.I(cursor, "title");
            int columnIndex3 = g9.a_2.I(cursor, "text");
            int columnIndex4 = g9.a_2.I(cursor, "repeat");
            int columnIndex5 = g9.a_2.I(cursor, "status");
            int columnIndex6 = g9.a_2.I(cursor, "nextOccurrence");
            int columnIndex7 = g9.a_2.I(cursor, "lastUpdateAt");
            int columnIndex8 = g9.a_2.I(cursor, "createdAt");
            Reminder reminder = null;
            // Only the first row is read, and any further rows are ignored. With an empty cursor,
            // reminder stays null and null is returned.
            if (cursor.moveToFirst()) {
                String repeatJson = null;
                String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String title = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String text = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                if (!cursor.isNull(columnIndex4)) {
                    repeatJson = cursor.getString(columnIndex4);
                }
                // The repeat column holds JSON. A SQL NULL reaches fromJson as null, and a null
                // Repeat result aborts the read at the final else.
                Reminder.Repeat repeat = RemindingManager.Database.ReminderConverters.fromJson(repeatJson);
                if (repeat != null) {
                    // status is read as an int with no null check and mapped to a ReminderStatus
                    // through fromStatus.
                    Reminder.ReminderStatus status = RemindingManager.Database.ReminderConverters.fromStatus(cursor.getInt(columnIndex5));
                    Long valueOf = cursor.isNull(columnIndex6) ? null : Long.valueOf(cursor.getLong(columnIndex6));
                    Date date = DateConverter.toDate(valueOf);
                    // The checks nest in column order: nextOccurrence, then lastUpdateAt, then
                    // createdAt. If nextOccurrence converts to null, the throw comes before the
                    // other two columns are read.
                    if (date != null) {
                        Date date2 = DateConverter.toDate(cursor.isNull(columnIndex7) ? null : Long.valueOf(cursor.getLong(columnIndex7)));
                        if (date2 != null) {
                            Long valueOf2 = cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8));
                            Date date3 = DateConverter.toDate(valueOf2);
                            if (date3 != null) {
                                reminder = new Reminder(id, title, text, repeat, status, date, date2, date3);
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
            // Returns the single Reminder, or null when no row exists. A row that fails any check
            // never gets here because it throws.
            return reminder;
        } finally {
            // Only the cursor is closed here. The statement stays open because e() runs only in
            // finalize.
            cursor.close();
        }
    }
}

/*
 * Passes the held Reminder array to the owner's insertAdapter.h inside one c()/j() pair on the
 * owner's database.
 */
package com.tellefen.android.tools.reminder;

import java.util.concurrent.Callable;

import qg.m_2;

public final class InsertRemindersCallable implements Callable {
    public final ReminderDaoImpl owner;
    public final Reminder[] reminders;

    public InsertRemindersCallable(final ReminderDaoImpl reminderDaoImpl, Reminder[] reminderArr) {
        this.owner = reminderDaoImpl;
        this.reminders = reminderArr;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.database.c();
        try {
            this.owner.insertAdapter.h(this.reminders);
            this.owner.database.o();
            return m_2.a;
        } finally {
            // j() runs even when h throws. o() is called only after h returns normally.
            this.owner.database.j();
        }
    }
}

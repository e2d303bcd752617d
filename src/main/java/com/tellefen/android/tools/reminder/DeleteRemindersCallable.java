/*
 * Passes the held Reminder array to the owner's deleteAdapter.f inside one c()/j() pair on the
 * owner's database.
 */
package com.tellefen.android.tools.reminder;

import java.util.concurrent.Callable;

import qg.m_2;

public final class DeleteRemindersCallable implements Callable {
    public final ReminderDaoImpl owner;
    public final Reminder[] reminders;

    public DeleteRemindersCallable(final ReminderDaoImpl reminderDaoImpl, Reminder[] reminderArr) {
        this.owner = reminderDaoImpl;
        this.reminders = reminderArr;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.database.c();
        try {
            this.owner.deleteAdapter.f(this.reminders);
            this.owner.database.o();
            return m_2.a;
        } finally {
            // j() runs whether or not f throws. o() before it is reached only after f returns
            // normally.
            this.owner.database.j();
        }
    }
}

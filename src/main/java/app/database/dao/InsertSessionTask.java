/*
 * Inserts one practice session through the DAO's insert adapter inside a transaction, so the
 * insert and any row it replaces commit together, or roll back together when the insert throws.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Callable that inserts a practice session inside a transaction.
 */
public final class InsertSessionTask implements Callable {
    public final GroupEntity session;
    public final PracticeSessionDao database;

    public InsertSessionTask(PracticeSessionDao database, GroupEntity session) {
        this.database = database;
        this.session = session;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db = database.__db;
        __db.beginTransaction();
        try {
            // insert binds and executes the adapter's INSERT OR REPLACE statement, releasing it
            // even on failure.
            database.insertAdapter.insert(session);
            __db.setTransactionSuccessful();
            // Callers receive Unit.INSTANCE, not a row id.
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}

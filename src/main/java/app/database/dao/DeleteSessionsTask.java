/*
 * Deletes a batch of practice sessions in one transaction on the DAO's database and returns Unit.
 * Either every matched row is removed or, if a bind or delete throws, endTransaction rolls all of
 * them back.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Callable that deletes practice sessions inside a transaction.
 */
public final class DeleteSessionsTask implements Callable {
    public final PracticeSessionDao database;
    public final GroupEntity[] sessions;

    public DeleteSessionsTask(PracticeSessionDao database, GroupEntity[] sessions) {
        this.database = database;
        this.sessions = sessions;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db = database.__db;
        __db.beginTransaction();
        try {
            // The affected-row total that handleMultiple returns is dropped.
            database.deleteAdapter.handleMultiple(sessions);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}

package app.database.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Runs the prepared statement from deleteByGroupStatement with testId bound as its only
 * argument.
 */
public final class DeleteTestByIdTask implements Callable {
    public final String testId;
    public final BookmarkDaoImpl dao;

    public DeleteTestByIdTask(final BookmarkDaoImpl dao, final String testId) {
        this.dao = dao;
        this.testId = testId;
    }

    @Override
    public final Object call() throws Exception {
        final SupportSQLiteStatement stmt = this.dao.deleteByGroupStatement.acquire();
        final String testId = this.testId;
        // A null testId is bound as SQL NULL instead of being skipped, so parameter 1 is always
        // bound.
        if (testId == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, testId);
        }
        this.dao.database.beginTransaction();
        try {
            stmt.execute();
            // setTransactionSuccessful() is reached only after execute returns normally, while
            // endTransaction() in finally runs on both paths.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.database.endTransaction();
            this.dao.deleteByGroupStatement.release(stmt);
        }
    }
}

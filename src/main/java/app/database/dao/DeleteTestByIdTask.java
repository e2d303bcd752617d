package app.database.dao;

import java.util.concurrent.Callable;

import sqlite.BoundStatement;

/**
 * Runs the prepared statement from __preparedStmtOfDeleteByGroup with testId bound as its only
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
        final BoundStatement stmt = this.dao.__preparedStmtOfDeleteByGroup.a();
        final String testId = this.testId;
        // A null testId is bound as SQL NULL instead of being skipped, so parameter 1 is always
        // bound.
        if (testId == null) {
            stmt.bindNull(1);
        }
        else {
            stmt.bindString(1, testId);
        }
        this.dao.__db.c();
        try {
            stmt.execute();
            // o() is reached only after execute returns normally, while j() in finally runs on
            // both paths.
            this.dao.__db.o();
            return qg.m_2.a;
        }
        finally {
            this.dao.__db.j();
            this.dao.__preparedStmtOfDeleteByGroup.d(stmt);
        }
    }
}

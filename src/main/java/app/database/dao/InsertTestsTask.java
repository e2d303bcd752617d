/*
 * Inserts an array of TallaTorTest rows through the DAO's insert adapter inside one database
 * transaction, then returns Unit.INSTANCE so a Kotlin caller sees Unit. The array is kept by
 * reference and read only when call() runs.
 */
package app.database.dao;

import com.tellefen.android.tallator.database.entity.TallaTorTest;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertTestsTask implements Callable {
    /**
     * The whole array goes to one insert call, so every element shares the same transaction.
     */
    public final TallaTorTest[] tests;
    public final PastYearTestDao_Impl dao;

    public InsertTestsTask(final PastYearTestDao_Impl dao, final TallaTorTest[] tests) {
        this.dao = dao;
        this.tests = tests;
    }

    @Override
    public final Object call() throws Exception {
        // setTransactionSuccessful() is reached only if insert returns normally, while
        // endTransaction() in finally runs either way.
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertAdapterOfTallaTorTest.insert(this.tests);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.dao.__db.endTransaction();
        }
    }
}

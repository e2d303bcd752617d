/*
 * Deletes one past-year test row per entity by binding only its testId into a DELETE;
 * handleMultiple, used by the DAO's deleteTests, runs it for each array element.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.tellefen.android.tallator.database.entity.TallaTorTest;

public final class PastYearTestDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {

    @Override
    public String createQuery() {
        return "DELETE FROM `past_year_question_tests` WHERE `testId` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object value) {
        final TallaTorTest entity = (TallaTorTest) value;
        // A null testId binds NULL, and testId = NULL matches no row, so that entity deletes
        // nothing.
        if (entity.getTestId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getTestId());
        }
    }

    public PastYearTestDeleteAdapter(RoomDatabase __db, int type) {
        super(__db);
    }
}

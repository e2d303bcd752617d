/*
 * Supplies the DELETE that removes practice sessions: Room asks createQuery for the SQL, then
 * calls bind for each session before executing, so rows are matched by practiceId alone.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a practice session by its practiceId.
 */
public final class PracticeSessionDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {

    public PracticeSessionDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `past_year_question_practice_sessions` WHERE `practiceId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        GroupEntity session = (GroupEntity) value;
        // A null practiceId is bound as NULL and so deletes no row.
        if (session.getPracticeId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, session.getPracticeId());
        }
    }
}

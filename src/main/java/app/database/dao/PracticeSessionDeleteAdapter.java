package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.GroupEntity;

import sqlite.CompiledStatement;

/**
 * Deletes a practice session by its practiceId.
 */
public final class PracticeSessionDeleteAdapter extends androidx.room.h_2 {

    public PracticeSessionDeleteAdapter(RoomDatabase database, int kind) {
        super(database, kind);
    }

    @Override
    public final String c() {
        return "DELETE FROM `past_year_question_practice_sessions` WHERE `practiceId` = ?";
    }

    @Override
    public final void e(CompiledStatement statement, Object value) {
        // Only practiceId is bound. A null id binds NULL, which matches no row, so nothing is
        // deleted.
        GroupEntity session = (GroupEntity) value;
        if (session.getPracticeId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, session.getPracticeId());
        }
    }
}

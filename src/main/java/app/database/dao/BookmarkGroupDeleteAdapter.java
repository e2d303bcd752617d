package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.BookmarkGroup;

import sqlite.CompiledStatement;

/**
 * Deletes a bookmark group by its groupId.
 */
public final class BookmarkGroupDeleteAdapter extends androidx.room.h_2 {

    public BookmarkGroupDeleteAdapter(RoomDatabase database, int kind) {
        super(database, kind);
    }

    @Override
    public final String c() {
        return "DELETE FROM `past_year_question_bookmark_groups` WHERE `groupId` = ?";
    }

    @Override
    public final void e(CompiledStatement statement, Object value) {
        // Only groupId is bound and the other fields are ignored. A null id binds NULL and deletes
        // nothing.
        BookmarkGroup group = (BookmarkGroup) value;
        if (group.getGroupId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, group.getGroupId());
        }
    }
}

/*
 * Builds the DELETE used to remove bookmark groups: Room asks createQuery for the SQL, then calls
 * bind once per group before executing, so each delete matches on groupId alone.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.BookmarkGroup;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a bookmark group by its groupId.
 */
public final class BookmarkGroupDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {

    public BookmarkGroupDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `past_year_question_bookmark_groups` WHERE `groupId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        BookmarkGroup group = (BookmarkGroup) value;
        // A null id is bound as NULL, which matches no row, so deleting such a group changes
        // nothing.
        if (group.getGroupId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, group.getGroupId());
        }
    }
}

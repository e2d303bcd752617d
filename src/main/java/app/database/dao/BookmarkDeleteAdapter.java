/*
 * Builds and binds the statement that deletes one bookmark row matched by both its questionId and
 * groupId, as an adapter that Room compiles once and reuses.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.tellefen.android.tallator.database.entity.BookmarkEntity;

public final class BookmarkDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
  @Override
  public final String createQuery() {
    final String query_11 = "DELETE FROM `past_year_question_bookmarked` WHERE `questionId` = ? AND `groupId` = ?";
    return query_11;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement_11, final Object value) {
    // Only the two id fields are read; a null id binds NULL, and since 'col = NULL' is never true,
    // such an entity deletes nothing.
    final BookmarkEntity entity_11 = (BookmarkEntity) value;
    if (entity_11.getQuestionId() == null) {
      statement_11.bindNull(1);
    } else {
      statement_11.bindString(1, entity_11.getQuestionId());
    }
    if (entity_11.getGroupId() == null) {
      statement_11.bindNull(2);
    } else {
      statement_11.bindString(2, entity_11.getGroupId());
    }
  }

  public BookmarkDeleteAdapter(final RoomDatabase database, final int kind) {
    super(database);
  }
}

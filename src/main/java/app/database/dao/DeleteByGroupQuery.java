/*
 * Holds the reusable statement that deletes every bookmark in one group; Room compiles it on first
 * acquire, and the caller binds groupId as parameter 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

public final class DeleteByGroupQuery extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    final String query = "DELETE FROM past_year_question_bookmarked WHERE groupId = ?";
    return query;
  }

  public DeleteByGroupQuery(final RoomDatabase database) {
    super(database);
  }
}

/*
 * Holds the reusable statement that deletes every bookmark row with a given questionId across all
 * groups; the caller binds the id as parameter 1.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

public final class DeleteByQuestionQuery extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    final String query = "DELETE FROM past_year_question_bookmarked WHERE questionId = ?";
    return query;
  }

  public DeleteByQuestionQuery(final RoomDatabase database) {
    super(database);
  }
}

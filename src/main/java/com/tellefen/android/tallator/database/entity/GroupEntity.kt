package com.tellefen.android.tallator.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import quiz.question.Question
import java.util.Date

/**
 * A practice session kept locally (table past_year_question_practice_sessions) until it is
 * synced. Its [state] is flattened into the columns state_lastQuestionId and state_userState.
 */
@Entity(tableName = "past_year_question_practice_sessions")
data class GroupEntity(
    @PrimaryKey val practiceId: String,
    val lastAttempted: Date?,
    val firstAttempted: Date?,
    @Embedded(prefix = "state_") val state: SessionState?,
) {
    data class SessionState(
        val lastQuestionId: String?,
        /** Answer state per question id, stored as JSON. */
        val userState: Map<String, Question.UserState>?,
    )
}

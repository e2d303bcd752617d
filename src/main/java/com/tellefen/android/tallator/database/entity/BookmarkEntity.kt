package com.tellefen.android.tallator.database.entity

import androidx.room.Entity
import com.tellefen.android.core.models.QuestionType
import java.util.Date

/**
 * A question bookmarked into a group, kept locally (table past_year_question_bookmarked) until it
 * is synced. The same question may sit in several groups, so the key is (questionId, groupId).
 */
@Entity(tableName = "past_year_question_bookmarked", primaryKeys = ["questionId", "groupId"])
data class BookmarkEntity(
    val questionId: String,
    val groupId: String,
    val title: String?,
    val subTitle: String?,
    val excerpt: String?,
    /** Stored as [QuestionType.value]. */
    val type: QuestionType,
    val createdAt: Date,
)

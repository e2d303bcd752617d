package com.tellefen.android.tallator.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/** A local bookmark group (table past_year_question_bookmark_groups), kept until it is synced. */
@Entity(tableName = "past_year_question_bookmark_groups")
data class BookmarkGroup(
    @PrimaryKey val groupId: String,
    val title: String?,
    val createdAt: Date,
) {
    /** How many questions the group holds and their ids; not columns of the local table. */
    @Ignore
    var count: Int = 0

    @Ignore
    var questions: List<String> = emptyList()
}

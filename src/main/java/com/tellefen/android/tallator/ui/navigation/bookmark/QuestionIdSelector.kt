/*
 * Maps a bookmark to its question id, which the bookmark list uses as each row's key.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkEntity

object QuestionIdSelector : (BookmarkEntity) -> Any {
    override fun invoke(question: BookmarkEntity) = question.questionId
}

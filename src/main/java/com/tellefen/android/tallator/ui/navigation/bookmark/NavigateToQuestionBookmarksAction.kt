/*
 * Navigates to the bookmark questions route for one question. It fills the route template with the
 * question's URI-encoded group and question ids and the fixed type chapter, and applies
 * NavOptionsConfig to the navigation options.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import navigation.NavOptionsConfig

class NavigateToQuestionBookmarksAction(
    private val fragment: ChapterBookmarkQuestionsFragment,
    private val question: BookmarkEntity
) : () -> Unit {
    override fun invoke() {
        // For groupId "g 1" and questionId "q1", the route becomes
        // past-question-bookmark-questions/g%201/q1?type=chapter.
        fragment.findNavController().navigate(
            "past-question-bookmark-questions/{groupId}/{questionId}?type={type}"
                .replace("{groupId}", Uri.encode(question.groupId))
                .replace("{questionId}", Uri.encode(question.questionId))
                .replace("{type}", "chapter"),
            navOptions { NavOptionsConfig.configure(this) }
        )
    }
}

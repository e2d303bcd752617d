/*
 * Opens the bookmark-question preview for one question by filling a route template with its group
 * id, its question id and type "group", then navigating with the shared bookmark options.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.net.Uri

import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.database.entity.BookmarkQuestion
import kotlin.jvm.internal.Lambda

class NavigateToQuestionLambda(
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
    private val question: BookmarkQuestion
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val navController = fragment.findNavController()
        // Ids are URL-encoded so reserved characters can't split path segments; for example, group
        // id "a/b" becomes "a%2Fb".
        val groupId = Uri.encode(question.groupId)
        val route = "past-question-bookmark-questions/{groupId}/{questionId}?type={type}"
            .replace("{groupId}", groupId)
            .replace("{type}", "group")
        val questionId = Uri.encode(question.questionId)
        navController.navigate(
            route.replace("{questionId}", questionId),
            navOptions(BookmarkNavOptionsLambda)
        )
    }
}

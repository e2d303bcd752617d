/*
 * Fills a lazy list with bookmarked questions from a paging source, followed by the paging
 * load-state rows. Each invocation first emits one item per currently known position, drawn by
 * BookmarkGroupItem with the fragment's click callback. It then passes the same paging items to
 * PagingComposables.loadStateItems, along with an empty/error configuration whose retry action is
 * a PagingRefreshLambda wrapping those items.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.tellefen.android.design.extensions.compose.PagingComposables
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.jeemainpreparation.app.R

/**
 * Implements a function type, so an instance can be passed wherever a LazyListScope content lambda
 * is expected.
 */
class GroupQuestionListBuilder(
    private val flow: LazyPagingItems<BookmarkEntity>,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        // itemCount grows as pages arrive; keys come from itemKey with QuestionIdSelector, so
        // items keep their identity as pages load.
        lazyScope.items(
            count = flow.itemCount,
            key = flow.itemKey(QuestionIdSelector)
        ) { index ->
            val question = flow[index]
            // Reading flow[index] also signals the pager which position is accessed. A null means
            // that slot's placeholder is not loaded yet, so it renders nothing even though it
            // counts toward itemCount.
            if (question != null) {
                BookmarkGroupItem(question, fragment.clickCallback)
            }
        }
        // Runs after the question items, so its loading or error rows appear below them.
        PagingComposables.loadStateItems(
            lazyScope,
            flow,
            ErrorController.Config(
                "No Questions Found",
                "Add Question to the Group First",
                R.string.action_refresh,
                "https://app-assets.cdn.example/fly/@width/image/past_questions.png",
                PagingRefreshLambda(flow),
                341
            ),
            LoadStateFractionPaddingLambda,
            LoadStateFillWidthPaddingLambda,
            false
        )
    }
}

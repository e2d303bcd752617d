/*
 * Draws the body of a chapter-bookmark question dialog as a padded, full-width column. The column
 * holds one menu entry that runs ChapterQuestionAction for this question and fragment, and a
 * right-aligned button that runs DismissChapterDialogAction. Both actions are handed the same
 * showDialog state.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal class ChapterQuestionBarContent(
    private val showDialog: MutableState<Boolean>,
    private val question: BookmarkEntity,
    private val fragment: ChapterBookmarkQuestionsFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed masked by 11 is exactly 2 and the composer is
        // skipping. For example, changed 2 gives 2 and may skip, while changed 0 or 3 gives 0 or 3
        // and always draws.
        if (changed and 11 != 2 || !composer.skipping) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A new ChapterQuestionAction is built on every draw. The dismiss action below is
                // different: remember keeps it for as long as the same showDialog state object is
                // passed.
                DropdownMenuItem(
                    onClick = ChapterQuestionAction(showDialog, question, fragment),
                    content = ChapterBookmarkComposables.questionActionContent,
                )
                Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.Top) {
                    TextButton(
                        onClick = remember(showDialog) { DismissChapterDialogAction(showDialog) },
                        content = ChapterBookmarkComposables.dismissButtonContent,
                    )
                }
            }
        } else {
            // Leaves the previously drawn column in place without running its content again.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Draws one row of the chapter bookmark list by taking the question at the given index from items
 * and passing it to the fragment's QuestionItem composable. As in GroupItemsContent, the scope
 * bits under 14 and the index bits under 112 are filled in from the composer when the caller
 * leaves them unset.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal class ChapterQuestionItemContent(
    private val items: List<BookmarkEntity>,
    private val fragment: ChapterBookmarkQuestionsFragment,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Recomposition is skipped when neither the scope nor the index changed.
        var safeParams = changed
        if (changed and 14 == 0) {
            safeParams = safeParams or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 112 == 0) {
            safeParams = safeParams or if (composer.changed(index)) 32 else 16
        }
        // The row is redrawn unless the masked value is exactly 146. For example, changed 128 with
        // scope and index unchanged gives 128 or 2 or 16 = 146 and may skip.
        if (safeParams and 731 != 146 || !composer.skipping) {
            val question = items[index]
            fragment.QuestionItem(question = question)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

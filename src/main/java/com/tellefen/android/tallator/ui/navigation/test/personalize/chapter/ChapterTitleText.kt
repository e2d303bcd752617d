/*
 * Composable lambda that shows a chapter's title as a Text placed in a row.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.tallator.models.Chapter

class ChapterTitleText(
        private val chapter: Chapter.Chapter,
        private val rowScope: RowScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
                text = chapter.title,
                modifier = rowScope.run { Modifier.weight(1f) }
        )
    }
}

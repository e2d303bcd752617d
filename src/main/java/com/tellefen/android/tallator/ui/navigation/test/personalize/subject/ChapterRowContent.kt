package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.tallator.models.Chapter

/** Content for a chapter row; the title takes the remaining width of the row. */
internal fun RowScope.ChapterRowContent(
    chapter: Chapter.Chapter
): @Composable () -> Unit = {
    Text(
        text = chapter.name,
        modifier = Modifier.weight(1f)
    )
}

package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tellefen.android.tallator.models.PersonalizedPaper

/** Row content for a personalized paper chapter; the title takes the remaining width. */
internal fun RowScope.ChapterTitleRow(
    chapter: PersonalizedPaper.Paper
): @Composable () -> Unit = {
    Text(
        text = chapter.title,
        modifier = Modifier.weight(1f)
    )
}

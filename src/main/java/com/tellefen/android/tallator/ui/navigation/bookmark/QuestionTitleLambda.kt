/*
 * Builds, for a given bookmark, a composable that shows its title() text in the theme's caption
 * style.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.database.entity.BookmarkEntity

fun QuestionTitleLambda(question: BookmarkEntity): @Composable () -> Unit = {
    Text(
        text = question.title(),
        style = MaterialTheme.typography.caption
    )
}

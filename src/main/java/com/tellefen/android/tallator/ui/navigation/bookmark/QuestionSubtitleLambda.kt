/*
 * Builds, for a given bookmark, a composable that shows its subtitle in caption style with a fixed
 * 22sp line height.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.tellefen.android.tallator.database.entity.BookmarkEntity

/**
 * Each call returns a new lambda that captures question.
 */
fun QuestionSubtitleLambda(question: BookmarkEntity): @Composable () -> Unit = {
    Text(
        text = question.subtitle(),
        lineHeight = 22.sp,
        style = MaterialTheme.typography.caption
    )
}

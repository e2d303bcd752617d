/*
 * Shows a tab's label as the title of its question group.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.models.QuestionGroup

@Composable
fun TabLabelContent(group: QuestionGroup) {
    Text(group.title)
}

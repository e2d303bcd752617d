/*
 * Shows a PersonalizedQuestionType's questionCount as a caption, for example "Total Questions 12".
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.models.PersonalizedQuestionType

class ChapterTitleCount(
    private val it: PersonalizedQuestionType,
) {
    @Composable
    operator fun invoke() {
        Text("Total Questions " + it.questionCount, style = MaterialTheme.typography.caption)
    }
}

/*
 * A composable lambda that shows the number of questions in the submit dialog's view model as
 * text. When the composer is skipping and the masked change flags equal 2, it skips to the group
 * end instead of emitting the text.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class QuestionCountTextContent(private val dialog: QuizFragment.SubmitQuizDialog) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            Text(text = dialog.viewModel.questions.size.toString())
        }
    }
}

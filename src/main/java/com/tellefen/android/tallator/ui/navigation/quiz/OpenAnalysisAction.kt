/*
 * A click action that navigates the fragment's nav controller to the analysis route, with the
 * header's quizId put in place of {id}. For example, quizId "42" gives "pyq/quiz/analysis/42".
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.design.NavigationKt
import com.tellefen.android.tallator.models.QuizHeader
import ui.interop.InteropUtils

internal class OpenAnalysisAction(
    private val fragment: QuizHomeFragment,
    private val resultMetadata: QuizHeader,
) : Function0<Unit> {
  override operator fun invoke() {
    NavigationKt.navigate(
        InteropUtils.findNavController(fragment),
        "pyq/quiz/analysis/{id}".replace("{id}", resultMetadata.quizId)
    )
  }
}

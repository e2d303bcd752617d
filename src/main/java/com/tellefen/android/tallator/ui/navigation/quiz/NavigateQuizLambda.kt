/*
 * Routes a tap on a quiz to the analysis screen when the quiz has been attempted, and to the
 * prepare screen otherwise. It does this by substituting the id into a route string and navigating
 * with the fragment's NavController.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.models.QuizSummary

class NavigateQuizLambda(
    private val fragment: QuizHomeFragment,
    private val quizMetadata: QuizSummary,
    private val isAttempted: State<Boolean>
) {
    operator fun invoke() {
        // isAttempted is read when the click fires, so the route follows the state at tap time
        // rather than at composition.
        if (isAttempted.value) {
            // The id is URI-encoded before substitution so spaces or slashes can't break the
            // route; for example, id "a b" gives "pyq/quiz/analysis/a%20b".
            val encodedId = Uri.encode(quizMetadata.quizId)
            fragment.findNavController().navigate("pyq/quiz/analysis/{id}".replace("{id}", encodedId), navOptions {
                AnalysisNavOptionsLambda(this)
            })
        } else {
            val encodedId = Uri.encode(quizMetadata.quizId)
            fragment.findNavController().navigate("pyq/quiz/prepare/{id}".replace("{id}", encodedId), navOptions {
                PrepareNavOptionsLambda(this)
            })
        }
    }
}

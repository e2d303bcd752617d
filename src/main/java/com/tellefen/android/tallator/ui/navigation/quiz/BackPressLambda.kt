/*
 * Sends a back press through the dispatcher of the activity hosting the fragment, so registered
 * back callbacks run before the default back handling.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

class BackPressLambda(
    private val fragment: QuizHomeFragment
) {
    operator fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

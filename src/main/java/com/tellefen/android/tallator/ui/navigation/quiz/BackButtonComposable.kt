/*
 * Draws an icon button showing QuizHomeComposables.backIcon. A tap hands the back press to the
 * host activity through a new BackPressLambda bound to the same fragment.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class BackButtonComposable(
    private val fragment: QuizHomeFragment,
){
    @Composable
    operator fun invoke() {
        IconButton(
            content = QuizHomeComposables.backIcon,
            onClick = BackPressLambda(fragment = fragment)::invoke
        )
    }
}

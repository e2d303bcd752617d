/*
 * Builds lazy-list item content that draws the quiz summary at each index as a card through the
 * fragment.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.models.QuizSummary

internal fun QuizItemsLambda(
    items: List<QuizSummary>,
    fragment: QuizHomeFragment
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    fragment.QuizCard(items[index], true)
}

/*
 * Builds a full-width card for a lazy list item. The card shows the quiz title followed by " -
 * Quiz", and below it ResultSubtitleContent inside CardContainer, driven by the same result state.
 * The state is read inside the column, so that content recomposes when the state's value changes.
 * The lazy item scope parameter only matches the item-content function type and is not used.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.ThemedContent as CardContainer
import com.tellefen.android.tallator.models.QuizDetails

class StatsBarAnimationContent(val result: State<UiState<QuizDetails, ServiceException>>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
            Card(
                modifier = Modifier.fillMaxWidth(1.0f),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // When data is null the title falls back to an empty string, so the line
                        // reads " - Quiz".
                        val quizDetails = result.value.data
                        Text(
                            text = (quizDetails?.getTitle() ?: "") + " - Quiz",
                        )
                        CardContainer {
                            ResultSubtitleContent(result)
                        }
                    }
                },
            )

    }

}

/*
 * Lays out the prepare screen as a scrolling area above a fixed footer. The scrolling area holds a
 * question-count card, a selection card and a strict-mode switch, and the footer holds the start
 * button. All state is created here and shared. maxQuestions derives from the view model's
 * selected items, questionsAmount and savedIndex survive recreation, and error, pagePosition and
 * the minutes cap go to the cards and the start handler. The start button is enabled only for a
 * positive count, and a notice animates in when the count is zero or less.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.ui.components.StrictModeSwitch
import java.util.concurrent.TimeUnit

class PrepareFragmentContent(
    private val fragment: PrepareFragment
) {
    @Composable
    operator fun invoke() {
        val tags = fragment.chapterViewModel.selectedItems
        // Keyed on tags, so a new selection discards the old derived state; derivedStateOf
        // recomputes only when snapshot state it reads changes.
        val maxQuestions = remember(tags) {
            derivedStateOf(MaxQuestionsCalculation(fragment))
        }
        // Total time of the selected items in minutes, capped at 180
        val timeMillisMax = remember(fragment.chapterViewModel.selectedItems) {
            // For example, items of 3,600,000 and 1,800,000 ms give 90 minutes, while 12,000,000
            // ms gives 200, which is held at 180; toMinutes truncates, so 119,999 ms counts as 1.
            mutableStateOf(
                Math.min(180L, TimeUnit.MILLISECONDS.toMinutes(fragment.chapterViewModel.selectedItems.sumOf { it.timeAllotted }))
            )
        }
        // Survives configuration changes and process death. QuestionCountInitializer runs only
        // once, so a later change to maxQuestions does not reset this value.
        val questionsAmount = rememberSaveable(init = QuestionCountInitializer(maxQuestions))
        // Keyed on the question count, so any change to questionsAmount resets savedIndex through
        // SavedIndexInitializer.
        val savedIndex = rememberSaveable(questionsAmount.longValue, init = SavedIndexInitializer)
        // A plain remember, unlike the saveable values above, so error messages and page position
        // start over if the composition is recreated.
        val error = remember { mutableStateOf(emptyList<String>()) }
        val headers = remember { listOf("Chapter", "Question Type") }
        // Shared by the selection card and the start handler.
        val pagePosition = remember { mutableIntStateOf(0) }
        // Restarts whenever the question count changes and cancels the previous run of
        // QuestionCountEffect.
        LaunchedEffect(questionsAmount.longValue, QuestionCountEffect(maxQuestions, questionsAmount, error))
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // weight(1f) gives this scrolling area all the height the footer leaves, so the start
            // button stays on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(vertical = 8.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    elevation = 1.dp
                ) {
                    QuestionCountCardContent(maxQuestions, questionsAmount, error, savedIndex)()
                }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    elevation = 1.dp
                ) {
                    SelectionCardContent(fragment, timeMillisMax, headers, pagePosition)()
                }
                // Shows the view model's strictMode flow and sends changes to
                // StrictModeChangeHandler instead of changing state here.
                StrictModeSwitch(
                    fragment.chapterViewModel.strictMode.collectAsState().value,
                    StrictModeChangeHandler(fragment)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The handler gets the state holders themselves, not snapshots of their values.
                Button(
                    onClick = StartButtonClickHandler(fragment, timeMillisMax, pagePosition, questionsAmount, savedIndex),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = questionsAmount.longValue > 0L,
                    shape = CircleShape,
                    content = PrepareComposableSingletons.startButtonContent
                )
                // Visible exactly when the button above is disabled, because both compare
                // questionsAmount with zero.
                AnimatedVisibility(
                    visible = questionsAmount.longValue <= 0L,
                    content = PrepareComposableSingletons.noQuestionsContent
                )
            }
        }
    }
}

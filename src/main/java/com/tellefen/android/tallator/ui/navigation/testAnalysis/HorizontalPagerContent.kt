package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tellefen.android.tallator.models.Question
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Content of a single page of the HorizontalPager, representing one question group.
 *
 * Displays:
 *  - A numbered circle for each question in the group, color-coded by result (Correct, Wrong, Not Seen).
 *  - A button that opens the question preview screen for the group.
 *
 * @param groupsDelegate State holding a map of group names to their list of [Question]s.
 * @param isDarkTheme Whether the current theme is dark, for adjusting the circle alpha and text color.
 * @param scope Scope in which navigation to the preview is launched.
 * @param navController The [NavController] for handling navigation actions.
 * @param viewModel The view model that receives the questions to preview.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
class HorizontalPagerContent(
    private val groupsDelegate: MutableState<Map<String, List<Question>>?>,
    private val isDarkTheme: Boolean,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: TestAnalysisFragment.TestAnalysisViewModel
) {
    /**
     * Has the pager's page-content shape; pagerScope is not used.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // page indexes the map's keys in iteration order, so pages follow key order. page must be
        // below the key count; a null map gives an empty key list, and any index throws.
        val subject = groupsDelegate.value?.get((groupsDelegate.value?.keys ?: emptySet()).toList()[page])
        // A group whose value is null renders an empty page.
        if (subject != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                // Circles wrap onto new rows, spaced 4dp apart, with each row centered.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Display each question as a numbered circle, colored by result
                    subject.forEach { question ->
                        val color = colorResource(
                            when {
                                // Order matters: correct wins first. An incorrect question counts
                                // as wrong only if answered, so unanswered ones fall through to
                                // not seen.
                                question.question.isCorrect -> R.color.question_state_correct
                                !question.question.isCorrect && question.isAnswered -> R.color.question_state_wrong
                                else -> R.color.question_state_not_seen
                            }
                        )

                        // 35dp circle. In dark theme the fill is the result color at 12% alpha
                        // with the number in full color; in light theme the fill is opaque.
                        Surface(
                            modifier = Modifier
                                .width(35.dp)
                                .height(35.dp)
                                .clickable(
                                    onClick = QuestionClickLambda(scope, navController, question, viewModel, subject)
                                ),
                            shape = CircleShape,
                            color = color.copy(alpha = if (isDarkTheme) 0.12f else 1f),
                            content = { QuestionNumberLambda(question, isDarkTheme, color)() }
                        )
                    }
                }

                // Previews the whole group, in list order, through LaunchNavigateLambda.
                Button(
                    onClick = LaunchNavigateLambda(scope, navController, viewModel, subject),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 8.dp)
                ) {
                    // The icon is decorative; the text gives the button its label.
                    Icon(imageVector = Icons.Filled.PlayCircle, contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Preview Questions")
                }
            }
        }
    }
}

/*
 * Builds the quiz analysis list as a LazyListScope block: a stats bar item first, then, once the
 * result state holds quiz details, a card with the score, performance breakdown, time, accuracy,
 * attempts, negative marks and a button to view the questions, then an item that hands the details
 * to the fragment. The class is a function object, so an instance can be passed wherever list
 * content is expected, and invoke adds the items. Each value cell pairs an h6 label with a small
 * composable below it whose text is dimmed to medium alpha. Both data-dependent items are left out
 * while data is null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.QuizDetails
import com.tellefen.android.tallator.ui.components.PerformanceBreakdown
import com.tellefen.jeemainpreparation.app.R

/**
 * Both properties are read only inside invoke and its item lambdas; they are private vars, but
 * nothing here reassigns them.
 */
class AnalysisListContent(
    private var resultState: State<UiState<QuizDetails, ServiceException>>,
    private var fragment: QuizAnalysisFragment,
) : (LazyListScope) -> Unit {
  /**
   * Items are added in the order written, and the two data-dependent items exist only if
   * resultState.value.data is non-null when this block runs.
   */
  override fun invoke(p1: LazyListScope) {
    p1.item {
      // This item is added unconditionally and receives the whole State rather than just the data,
      // so it is present even before any quiz details arrive.
      StatsBarAnimationContent(resultState)(this)
    }
    // Null data adds no card at all rather than an empty one.
    resultState.value.data?.let { quizDetails ->
      p1.item {
        Card(
          modifier = Modifier.fillMaxWidth(),
          content = {
            Column(
              verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
              // Header row, where SpaceBetween keeps the label at the left edge and pushes the
              // score badge to the right edge.
              Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(top = 16.dp)
                  .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
              ) {
                Text(
                  text = stringResource(id = R.string.past_year_question_score),
                )
                // Shows positiveMarks minus negativeMarks over maxPositiveMarks, e.g. positiveMarks 40,
                // negativeMarks 6, maxPositiveMarks 100 gives "34/100".
                Box(
                  modifier = Modifier
                    .background(color = MaterialTheme.colors.primary.copy(alpha = 0.12f), shape = CircleShape)
                    .clip(CircleShape),
                  content = {
                    Text(
                      modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                      text = (quizDetails.stats.positiveMarks - quizDetails.stats.negativeMarks).toString() + "/" + quizDetails.stats.maxPositiveMarks,
                      color = MaterialTheme.colors.primary,
                      fontWeight = FontWeight.ExtraBold,
                    )
                  },
                )
              }
              // Receives the same stats object that the score badge and the value cells below read
              // from.
              PerformanceBreakdown(
                perf = quizDetails.stats,
              )
              // Each column has weight 1 with fill, so time and accuracy split the row width in
              // half whatever their text lengths.
              Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp),
              ) {
                Column(
                  modifier = Modifier.weight(1.0f, fill = true),
                ) {
                  Text(
                    text = stringResource(id = R.string.past_year_question_time),
                    style = MaterialTheme.typography.h6,
                  )
                  // Medium alpha covers only the value text inside this provider, so the h6 label
                  // above keeps full content alpha.
                  CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                  ) {
                    ScoreValueContent(quizDetails)
                  }
                }
                Column(
                  modifier = Modifier.weight(1.0f, fill = true),
                ) {
                  Text(
                    text = stringResource(id = R.string.past_year_question_accuracy),
                    style = MaterialTheme.typography.h6,
                  )
                  CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                  ) {
                    AccuracyValueContent(quizDetails)
                  }
                }
              }
              // Second pair of equal-width columns, for attempted and negative marks, laid out the
              // same way as the row above.
              Row(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp),
              ) {
                Column(
                  modifier = Modifier.weight(1.0f, fill = true),
                ) {
                  Text(
                    text = stringResource(id = R.string.past_year_question_attempted),
                    style = MaterialTheme.typography.h6,
                  )
                  CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                  ) {
                    AttemptedValueContent(quizDetails)
                  }
                }
                Column(
                  modifier = Modifier.weight(1.0f, fill = true),
                ) {
                  Text(
                    text = stringResource(id = R.string.past_year_question_negative_marks),
                    style = MaterialTheme.typography.h6,
                  )
                  CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                  ) {
                    NegativeMarksValueContent(quizDetails)
                  }
                }
              }
              // The click handler is built from the fragment, and align(End) works here because
              // the button sits directly in the card's Column, which places it at the right edge
              // with an 8dp inset.
              TextButton(
                onClick = PreviewNavigation(fragment),
                modifier = Modifier
                  .align(Alignment.End)
                  .padding(end = 8.dp),
                content = QuizPreviewComposables.viewQuestionsButtonComposable,
              )
            }
          },
        )
      }
    }
    // A second null check adds a separate trailing item, so the card and this call both depend on
    // the same non-null details.
    resultState.value.data?.let { quizDetails ->
      p1.item {
        // The call sits in the item's composable content, so it runs each time this item is
        // composed or recomposed, not just once per result.
        fragment.showAnalysis(quizDetails)
      }
    }
  }
}

/** The result's time taken, e.g. 95000 ms gives "00:01:35". */
@Composable
fun ScoreValueContent(quizDetails: QuizDetails) =
  Text(text = NumberFormatter.formatTime(quizDetails.stats.timeTaken), modifier = Modifier.padding(top = 8.dp))

/** The result's accuracy in percent, e.g. 1 right of 2 attempted gives "50%". */
@Composable
fun AccuracyValueContent(quizDetails: QuizDetails) =
  Text(text = "${NumberFormatter.format(quizDetails.stats.accuracy)}%", modifier = Modifier.padding(top = 8.dp))

/** The questions attempted of all the quiz's questions, e.g. "2/3". */
@Composable
fun AttemptedValueContent(quizDetails: QuizDetails) =
  Text(text = "${quizDetails.stats.attempt}/${quizDetails.stats.totalQuestions}", modifier = Modifier.padding(top = 8.dp))

/** The marks lost to wrong answers, e.g. one wrong at -1 gives "1". */
@Composable
fun NegativeMarksValueContent(quizDetails: QuizDetails) =
  Text(text = NumberFormatter.format(quizDetails.stats.negativeMarks), modifier = Modifier.padding(top = 8.dp))

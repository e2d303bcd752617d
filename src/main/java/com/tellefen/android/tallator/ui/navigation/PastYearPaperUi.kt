/*
 * Draws a card with a paper's summary figures, with a scrollable tab row under them when there are
 * several question groups. PaperPagerContent picks the layout from the group count and uses
 * PaperStatsSummary in both branches. The selected tab and its indicator follow the shared
 * PagerState, while the caller supplies the tab content itself. PaperStatsSummary only reads the
 * state it is given and lays out three equal columns, each a heading above its value.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.formatTime
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.ui.navigation.PersonalizeFragment.PersonalizeViewModel.State as PersonalizeUiState
import java.util.concurrent.TimeUnit

/**
 * With only a pager state given, the group list is empty and the default state is used; its third
 * argument is 20 minutes converted to 1,200,000 milliseconds.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PaperPagerContent(
  paperState: PagerState,
  tallaTorGroup: List<QuestionGroup> = emptyList(),
  state: PersonalizeUiState = PersonalizeUiState(10, 102.0, TimeUnit.MINUTES.toMillis(20L)),
  tabs: @Composable () -> Unit = {}
) {
  val modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 8.dp)
  val surfaceColor = MaterialTheme.colors.primarySurface
  Card(
      modifier = modifier,
      backgroundColor = surfaceColor,
      elevation = 4.dp
  ) {
    // The tab row is only shown when there is more than one paper to switch between
    if (tallaTorGroup.size > 1) {
      Column(modifier = Modifier.fillMaxWidth()) {
        PaperStatsSummary(state)
        // The selected tab and the indicator both read the pager's current page, so moving the
        // pager moves them too; tabPositions needs an entry at every page index the pager can
        // reach.
        ScrollableTabRow(
            selectedTabIndex = paperState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
              TabRowDefaults.Indicator(
                  Modifier.tabIndicatorOffset(tabPositions[paperState.currentPage])
              )
            },
            tabs = tabs
        )
      }
    } else {
      // An empty list takes this branch as well, so the summary is always drawn even when no
      // groups are passed.
      PaperStatsSummary(state)
    }
  }
}

@Composable
fun PaperStatsSummary(
  state: PersonalizeUiState
) {
  // With fill set to true, each of the three equally weighted columns takes one third of the row
  // width.
  Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
    Column(modifier = Modifier.weight(1.0f, true)) {
      Text(
          text = stringResource(com.tellefen.jeemainpreparation.app.R.string.past_year_question_ui_max_marks),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h6
      )
      // The counts are shown with plain toString, with no locale grouping or rounding applied.
      Text(
          text = state.maxMarks.toString(),
          modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
          textAlign = TextAlign.Center
      )
    }
    Column(modifier = Modifier.weight(1.0f, true)) {
      Text(
          text = stringResource(com.tellefen.jeemainpreparation.app.R.string.past_year_question_ui_questions),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h6
      )
      Text(
          text = state.totalQuestions.toString(),
          modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
          textAlign = TextAlign.Center
      )
    }
    Column(modifier = Modifier.weight(1.0f, true)) {
      Text(
          text = stringResource(com.tellefen.jeemainpreparation.app.R.string.past_year_question_time),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h6
      )
      // Unlike the two counts, maxTime goes through formatTime instead of being shown as its raw
      // number.
      Text(
          text = state.maxTime.formatTime(),
          modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
          textAlign = TextAlign.Center
      )
    }
  }
}

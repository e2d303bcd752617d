/*
 * Builds a column holding a heading, a red caption and a horizontal row of cards fed by paged test
 * models. The row asks the paging items for a count and reads each slot by index, which is how
 * further pages get fetched as the user scrolls. A slot whose item has not loaded yet draws
 * nothing. A tapped card navigates with a route string built from its test id.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.tellefen.android.tests.models.TestModel
import com.tellefen.jeemainpreparation.app.R

/**
 * The history's mock tests (the tests module's TestHistoryRemoteSource): the title, the note on
 * their limits, and a card per attempt, which opens its analysis (test-analysis/{id}). (The
 * decompiled MockTestsSection and its row stay out of the build.)
 */
@Composable
fun MockTestsHistory(flow: LazyPagingItems<TestModel>, fragment: TestsHistoryFragment) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.past_year_question_ui_mock_tests), Modifier.padding(horizontal = 8.dp), style = MaterialTheme.typography.h6)
        Text("Test history limit don't apply to mock tests, each mock test has it's own limit of test history.",
            Modifier.padding(horizontal = 8.dp), color = colorResource(R.color.md_red_500), style = MaterialTheme.typography.caption)
        LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys come from each test's id, so a card's state stays with the same attempt as new
            // pages arrive. Lazy keys must be unique, so the same id appearing in two pages would
            // clash.
            items(flow.itemCount, key = flow.itemKey { it.id }) { index ->
                val test = flow[index] ?: return@items
                // The nav controller is looked up when the card is tapped, not during composition.
                // A test with id 42, for example, opens "test-analysis/42".
                Card(Modifier.width(280.dp).clickable { fragment.findNavController().navigate("test-analysis/${test.id}") }) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(test.title, style = MaterialTheme.typography.subtitle1)
                        Text("Score ${test.score}")
                    }
                }
            }
        }
    }
}

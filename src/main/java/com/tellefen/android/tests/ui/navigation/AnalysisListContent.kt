/*
 * Renders the previous analyses of a test as a scrolling column: a header and divider, then one
 * row per TestModel taken from the second half of testState's data pair. Each row shows a 1-based
 * label, the model's chart, a View action bound to the shared dialog and that model, and, only
 * while isAnalysisDeletable holds, a Delete action. The Delete action toggles a per-row flag that
 * shows an AlertDialog whose confirm button reuses CheckTestStatusDialogContent for the same
 * dialog and model.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.android.tests.models.TestModel
import com.tellefen.jeemainpreparation.app.R

class AnalysisListContent(
        private val testState: State<UiState<Pair<TestInfo, List<TestModel>>, ServiceException>>,
        private val dialog: CheckTestStatusDialog,
        private val isAnalysisDeletable: State<Boolean>
) : @Composable () -> Unit {

    /**
     * Displays the previous analyses of the test in a
     * vertically scrollable column.
     */
    @Composable
    override fun invoke() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            Text(text = "Previous Analysis", fontWeight = FontWeight.Medium, style = MaterialTheme.typography.subtitle1, modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp, vertical = 4.dp
                ).padding(top = 8.dp))

            Divider()

            // Reading testState.value here makes the column recompose when the state changes;
            // while data is null, for example before loading finishes or on error, testList is
            // null.
            val testList = remember(testState.value.data?.second) { derivedStateOf { testState.value.data?.second } }.value

            // A null list renders only the header and divider; index + 1 makes labels 1-based, so
            // the first model reads "Analysis 1".
            testList?.forEachIndexed { index, testModel ->

                key(testModel.id) {
                    // Keying by testModel.id ties each row's remembered delete flag to its model,
                    // so removing or reordering items does not move an open dialog to another row.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp, vertical = 8.dp
                        ), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f) lets the label and chart take the leftover width, pushing
                        // View and Delete to the row's end.
                        Column(modifier = Modifier
                            .weight(1.0f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(text = "Analysis ${index + 1}", modifier = Modifier
                                .fillMaxWidth())

                            // Medium content alpha is provided around the chart, which is built
                            // from this row's model and invoked at once.
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                ChartAnalysisContent(testModel = testModel)()
                            }

                        }



                        // The click handler is a new AnalysisDetailsAction, built from the shared
                        // dialog and this row's model on each recomposition.
                        Text(text = "View", style = MaterialTheme.typography.body1, color = colorResource(id = R.color.md_green_500), modifier = Modifier.clickable(onClick = AnalysisDetailsAction(dialog, testModel)),
                            textAlign = TextAlign.Center)

                        // Delete option is only offered when the analysis can be deleted
                        if (isAnalysisDeletable.value) {
                            // Because this remember sits inside the condition, the flag is dropped
                            // and restarts as false if deletion becomes unavailable and then
                            // available again.
                            val showDeleteDialog = remember {
                                mutableStateOf(false)
                            }

                            // remember keyed on the flag keeps the same click handler across
                            // recompositions as long as the flag object is unchanged.
                            Text("Delete", style = MaterialTheme.typography.body1, color = MaterialTheme.colors.error, modifier = Modifier.clickable(onClick = remember(showDeleteDialog) { ShowDeleteDialog(showDeleteDialog) }),
                                textAlign = TextAlign.Center)

                            // The AlertDialog is composed only while this row's flag is true, so
                            // at most one dialog is shown per row.
                            if (showDeleteDialog.value) {

                                AlertDialog(
                                    onDismissRequest = remember(showDeleteDialog) { HideDeleteDialog(showDeleteDialog) },
                                    confirmButton = { CheckTestStatusDialogContent(dialog, testModel)() },
                                    dismissButton = { DeleteDialogDismiss(showDeleteDialog)() },
                                    title = NavigationComposables.confirmTextLambda,
                                    text = NavigationComposables.deleteDialogTextLambda,
                                )
                            }

                        }
                    }
                }
            }
        }

    }
}

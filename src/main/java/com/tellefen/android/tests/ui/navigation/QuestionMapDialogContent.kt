/*
 * Draws the question-map dialog's body from the analysis state held by the activity-scoped view
 * model. The content class collects that state and draws only when the state reports success with
 * non-null data: a close button, a divider, then the map section. The starting position comes from
 * the dialog's "pos" argument. The receiver extension builds the class through mapContent and
 * invokes it straight away. The viewModel property resolves the view model through the dialog's
 * activity, so the dialog must be attached to an activity when this is composed.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel

internal class QuestionMapDialogContent(
    private val dialog: QuestionMapDialog,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // collectAsState recomposes on each new analysis state. The view model is fetched again on
        // every recomposition, but ViewModelProvider hands back the instance already stored for
        // the activity.
        val uiState by dialog.viewModel.analysis.state.collectAsState()
        // A loading or failed state draws nothing here.
        if (uiState.isSuccess) {
            val test = uiState.data
            // The position is read once and kept across recompositions. If the arguments lack
            // "pos" it is 0, and requireArguments throws when the dialog has no arguments at all.
            val pos = remember { dialog.requireArguments().getInt("pos", 0) }
            // The controller is remembered so the section receives the same instance on every
            // recomposition.
            val navController = remember { dismissNavController(dialog) }

            // A success with null data also draws nothing.
            if (test != null) {
                Column(
                    Modifier
                        .fillMaxWidth(),
                ) {
                    // The close button sits at the column's end. Its dismiss action is a different
                    // object from the one handed to the section below.
                    IconButton(
                        onClick = QuestionMapDismissAction(dialog),
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Divider()
                    QuestionMapDialogSection(
                        test = test,
                        currentPosition = pos,
                        navController = navController,
                        analysisViewModel = dialog.viewModel,
                        onDismiss = DismissDialogAction(dialog),
                    )
                }
            }
        }
    }
}

/** The map's content, drawn with the analysis' view model as receiver (as the dialog calls it). */
@Composable
internal fun TestAnalysisViewModel.QuestionMapDialogContent(dialog: QuestionMapDialog) { mapContent(dialog)() }

private fun mapContent(dialog: QuestionMapDialog) = QuestionMapDialogContent(dialog)

/** The analysis' view model the map reads: the activity's, which the dialog holds. */
internal val QuestionMapDialog.viewModel: TestAnalysisViewModel
    get() = ViewModelProvider(requireActivity())[TestAnalysisViewModel::class.java]

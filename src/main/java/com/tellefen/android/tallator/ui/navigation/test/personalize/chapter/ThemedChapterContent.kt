/*
 * Observes the view model's LiveData state and draws both error components from every value it
 * emits. Only when that state reports success does it build a LazyColumn from
 * ChaptersLazyColumnContent, which gets the collected pagePosition and a derived list of ranges.
 * Below the list it adds an outlined button that opens papers and is disabled while the view
 * model's items list is empty.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorController
import com.tellefen.jeemainpreparation.app.R
import uistate.isSuccess
import androidx.compose.foundation.shape.CircleShape as ButtonShape
import androidx.compose.runtime.livedata.observeAsState

// Error views for the chapter state, followed by the chapter list and the "choose papers" button.
class ThemedChapterContent(private val fragment: ChaptersFragment) {
    @Composable
    operator fun invoke() {
        // observeAsState starts from the LiveData's current value, which may be null, so every
        // consumer below receives a nullable value.
        fragment.viewModel.state
            .observeAsState().let { state ->
            com.tellefen.android.design.views.ErrorView(
                Modifier.fillMaxSize(),
                state.value
            )
            // Both error components get the same state, and the controller's retry action is
            // ChaptersRetryAction bound to this fragment.
            com.tellefen.android.design.views.ErrorControllerCompose(
                Modifier.fillMaxSize(),
                state.value,
                ErrorController.ComposeConfig(
                    actionTextResId = R.string.action_retry,
                    actionListener = ChaptersRetryAction(fragment)
                )
            )
            // isSuccess is called on the nullable value, and the list and button appear only when
            // it returns true.
            if (state.value.isSuccess()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The derived list is rebuilt whenever the loaded data changes
                    val data = state.value?.data
                    // derivedStateOf recomputes through ChaptersListProvider only when the states
                    // that provider reads change.
                    val listRanges = remember(data) { derivedStateOf(ChaptersListProvider(state)) }
                    // Collects the view model's pagePosition flow, so the column content receives
                    // its latest value.
                    val scrollPosition = fragment.viewModel.pagePosition.collectAsState()
                    // weight(1f) gives the list the height left over after the button, which keeps
                    // the button at the bottom.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(
                                1f
                            ),
                        contentPadding = PaddingValues(vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = ChaptersLazyColumnContent(
                            scrollPosition,
                            fragment,
                            listRanges
                        )
                    )
                    // The first argument is onClick, and CircleShape, imported as ButtonShape,
                    // gives the button fully rounded ends.
                    OutlinedButton(
                        OpenPapersAction(fragment),
                        modifier = Modifier
                            .fillMaxWidth(
                                1f
                            )
                            .padding(vertical = 8.dp, horizontal = 16.dp),
                        enabled = fragment.viewModel.items.isNotEmpty(),
                        shape = ButtonShape,
                        content = choosePapersButtonContent,
                    )
                }
            }
        }
    }
}

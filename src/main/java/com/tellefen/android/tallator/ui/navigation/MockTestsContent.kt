/*
 * Renders the mock-test paper list for a fragment as Compose content, reading the papers view
 * model's state flow. Once data is available and the fragment is resumed, it derives the paper
 * list, the test series images and the current section's state. It then hands these, with a shared
 * selected-section counter, to grid content on tablets or lazy-list content otherwise. An error
 * view is composed after the list on every call and is given the raw state.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorView
import utils.dataAvailable
import utils.isTabletLayout

internal class MockTestsContent(
    private val fragment: SubjectsAndPapersFragment.MockTestsFragment
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val colors = ChipDefaults.chipColors(
            backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.12f),
            contentColor = MaterialTheme.colors.surface
        )

        // Collecting the flow as state recomposes this content each time the view model emits.
        val paperListState = fragment.papersViewModel.state.collectAsState()

        // Both conditions must hold. While either is false no list is composed, and only the error
        // view below remains.
        if (paperListState.value.dataAvailable && fragment.resumed.value) {
            // Keyed on the state value, so the derived state object is rebuilt when a new state
            // arrives instead of being kept across emissions.
            val updatedPapers = remember(paperListState.value) {
                derivedStateOf(MockTestListSelector(paperListState))
            }

            val updatedTestSeriesImages = remember(paperListState.value) {
                derivedStateOf(MockTestValueGetter(paperListState))
            }
            // Keyed on the derived paper list, so a changed list resets the selected section to
            // the first one, index 0.
            val currentSection = remember(updatedPapers.value) {
                mutableIntStateOf(0)
            }
            // Rebuilt whenever the papers or the selected index change. For example, moving the
            // index from 0 to 2 yields a new derived state for section 2.
            val currentSectionState = remember(updatedPapers.value, currentSection.value) {
                derivedStateOf(CurrentSectionSelector(updatedPapers, currentSection))
            }

            // Tablets get two fixed columns. Both layouts share the same padding, including 64dp
            // at the bottom, and 8dp item spacing.
            if (isTabletLayout()) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(count = 2),
                    contentPadding = PaddingValues(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 64.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = MockTestsGridContent(
                        updatedPapers, currentSection, colors, currentSectionState,
                        fragment, updatedTestSeriesImages
                    )
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = 64.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    content = MockTestsLazyContent(
                        updatedPapers,
                        currentSection,
                        colors,
                        currentSectionState,
                        fragment,
                        updatedTestSeriesImages
                    )
                )
            }
        }
        // Sits outside the if block, so it is composed whether or not data is loaded. What it
        // shows depends on the state passed in.
        ErrorView(
            Modifier.fillMaxSize(),
            paperListState.value
        )
    }
}

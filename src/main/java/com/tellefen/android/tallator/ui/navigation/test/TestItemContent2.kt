/*
 * Renders the expanded options panel for one test: a single menu entry and a right-aligned close
 * button, stacked with 8dp spacing inside 16dp padding. Both click handlers share the isExpanded
 * state that the caller passes in.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.tests.models.TestModel

@Composable
fun TestItemContent2(
    fragment: TestsHistoryFragment,
    flow: LazyPagingItems<*>,
    test: TestModel,
    isExpanded: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp)
    ) {
        // The menu click handler is built anew on each recomposition from the fragment, the list,
        // the test and the expanded state.
        DropdownMenuItem(
            onClick = TestItemMenuClick(fragment, flow, test, isExpanded),
            content = TestScreenComposables.dropDownItemContent
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Keyed on isExpanded, so the same reset handler is reused across recompositions until
            // a different state object is passed in; clicking it sets that state to false.
            TextButton(
                onClick = remember(isExpanded) { ExpandedStateReset(isExpanded) },
                content = TestScreenComposables.closeButtonContent
            )
        }
    }
}

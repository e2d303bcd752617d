/*
 * Draws a drawer column from two view models: the session from the test view model and the groups
 * from the navigation view model's LiveData. The list takes all space above the optional button.
 * Palette taps go through SelectTestEvent and the button through ShowTestFinishedDialogAction,
 * both built with the fragment.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.ui.components.GroupItem
import com.tellefen.android.tallator.ui.components.StateLegend

/**
 * The test screen's drawer: the state legend, each group's question palette (a tap opens that
 * question's page) and, in a test, the button that ends it.
 */
@Composable
fun TestNavigationBodyContent(fragment: TestNavigationFragment) {
    // Decides the legend, the palette and whether the submit button exists.
    val isTest = fragment.testViewModel.requireSession().isTest
    // Empty until the LiveData holds a value.
    val groups = fragment.navViewModel.items.observeAsState(emptyList()).value
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the list the remaining height, so the button stays pinned at the
        // bottom.
        LazyColumn(Modifier.weight(1f)) {
            item { StateLegend(isTest) }
            items(groups) { group ->
                GroupItem(group, isTest, isGrid = true, onSelect = SelectTestEvent(fragment))
            }
        }
        if (isTest) {
            Button(onClick = ShowTestFinishedDialogAction(fragment), modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                Text("Submit")
            }
        }
    }
}

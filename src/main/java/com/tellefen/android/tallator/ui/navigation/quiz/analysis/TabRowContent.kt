/*
 * Emits one tab for each question group. It marks the tab whose index equals the selected state
 * and gives each tab a handler that selects it.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tellefen.android.tallator.models.QuestionGroup

@Composable
fun TabRowContent(
    groups: MutableState<List<QuestionGroup>>,
    selectedTab: MutableState<Int>
) {
    groups.value.forEachIndexed { i, group ->
        val selected = selectedTab.value == i
        // Keyed on the state and the index, remember keeps the same handler across recompositions
        // until either key changes.
        val action = remember(selectedTab, i) { SelectTabAction(i, selectedTab) }

        Tab(
            selected = selected,
            onClick = action,
            text = { TabLabelContent(group) }
        )
    }
}

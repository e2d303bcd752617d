/*
 * Puts the group tabs inside a tab row whose selected index follows the shared selection state.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.models.QuestionGroup

@Composable
fun TabsContent(
    selectedTab: MutableState<Int>,
    groups: MutableState<List<QuestionGroup>>
) {
    // Reading selectedTab.value here makes the row recompose whenever the selection changes.
    TabRow(
        selectedTabIndex = selectedTab.value
    ) {
        TabRowContent(groups, selectedTab)
    }
}

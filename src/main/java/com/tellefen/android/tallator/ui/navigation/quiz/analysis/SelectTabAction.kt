/*
 * Returns a click handler that sets the selected tab index to i.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.runtime.MutableState

fun SelectTabAction(i: Int, selectedTab: MutableState<Int>) = {
    selectedTab.value = i
}

/*
 * Factory object that gives a new Compose state for the selected tab index, starting at the first
 * tab.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MutableSelectedTabState: () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}

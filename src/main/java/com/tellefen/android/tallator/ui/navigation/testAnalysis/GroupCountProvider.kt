/*
 * Counts the question groups held in shared state, giving zero while the map is still null.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.MutableState
import quiz.question.Question

class GroupCountProvider(private val groups: MutableState<Map<String, List<Question>>?>) : () -> Int {
    override fun invoke() = groups.value?.size ?: 0
}

package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.models.Question

class GroupCountProvider(private val groups: MutableState<Map<String, List<Question>>?>) : () -> Int {
    /**
     * A null group map counts as zero groups instead of failing.
     */
    override fun invoke() = groups.value?.size ?: 0
}

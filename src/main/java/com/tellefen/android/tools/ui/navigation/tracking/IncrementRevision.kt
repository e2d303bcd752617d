package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.MutableIntState
import kotlin.math.min

// Raises the revision count by one, capped at 100.
class IncrementRevision(private val revision: MutableIntState) : () -> Unit {
    override fun invoke() {
        // For example, 99 becomes 100, and 100 stays 100.
        revision.intValue = min(revision.intValue + 1, 100)
    }
}

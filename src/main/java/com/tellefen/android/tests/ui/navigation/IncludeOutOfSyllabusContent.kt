/*
 * Draws a row holding a switch and its label for including out of syllabus questions. The switch
 * position and its enabled state both come from flows on the fragment's view model, so the row
 * recomposes when either changes.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp

class IncludeOutOfSyllabusContent(
    private val fragment: PrepareTestFragment,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val loadingFlag = fragment.viewModel.isLoading.collectAsState()
        // The switch is bound to this value, so a tap shows no change until
        // IncludeOutOfSyllabusToggle updates the view model and the flow emits.
        val outOfSyllabusState = fragment.viewModel.includeOutOfSyllabus.collectAsState()
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The toggle is locked while loading
            Switch(
                checked = outOfSyllabusState.value,
                onCheckedChange = IncludeOutOfSyllabusToggle(fragment),
                enabled = !loadingFlag.value,
            )
            Text(text = "Include out of syllabus questions")
        }
    }
}

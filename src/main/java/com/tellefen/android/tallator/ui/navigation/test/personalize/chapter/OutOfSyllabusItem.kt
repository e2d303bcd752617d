/*
 * Draws one chapters-list row with a switch and a label. The switch shows the view model's
 * sortDescending flag and writes to it, then asks the fragment to reload its chapters.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The "Include out of syllabus questions" row of the chapters list; toggling it reloads the chapters. */
class OutOfSyllabusItem(
    private val fragment: ChaptersFragment,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // collectAsState subscribes to the flag, so the switch recomposes whenever sortDescending
        // changes, including changes made outside this row.
        val selected by fragment.viewModel.sortDescending.collectAsState()

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag is written before loadChapters is called, so the reload sees the new value.
            Switch(selected, onCheckedChange = {
                fragment.viewModel.sortDescending.value = it
                fragment.loadChapters()
            })
            Text("Include out of syllabus questions")
        }
    }
}

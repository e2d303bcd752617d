/*
 * Draws one cell of the subjects grid. It takes the subject at the given index and passes it, with
 * a full-width modifier and the NavController, to the fragment's SubjectRow.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.exam.catalog.Subject

internal class SubjectGridItemContent(
    private val items: List<Subject>,
    private val fragment: SubjectsFragment,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index comes from the item count the grid was given, so it stays in range only while
        // that count and this list come from the same subjects.
        val subject = items.get(index)
        val modifier = Modifier.fillMaxWidth()
        fragment.SubjectRow(modifier, subject, navController)
    }
}

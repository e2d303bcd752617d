/*
 * Wraps the subjects screen in a Scaffold. SubjectsContent fills the floating action button slot,
 * and SubjectsScreenContent draws the body using the padding the scaffold hands it.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal class SubjectsScaffoldContent(
    private val fragment: SubjectsFragment
) {
    @Composable
    operator fun invoke() {
        Scaffold(
            floatingActionButton = { SubjectsContent(fragment)() },
            content = { paddingValues -> SubjectsScreenContent(fragment)(paddingValues) }
        )
    }
}

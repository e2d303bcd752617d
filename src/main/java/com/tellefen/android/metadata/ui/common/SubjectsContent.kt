/*
 * Composable wrapper that only calls the subjects fragment's Content composable.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.runtime.Composable

internal class SubjectsContent(
    private val fragment: SubjectsFragment
) {
    @Composable
    operator fun invoke() {
        fragment.Content()
    }
}

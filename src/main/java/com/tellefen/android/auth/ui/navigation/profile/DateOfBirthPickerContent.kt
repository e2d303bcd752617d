/*
 * Content shown inside the date-of-birth AnimatedVisibility: a full-width save button that runs
 * DateOfBirthSaveAction and takes its label from DateButtonComposables.updateButtonLambda.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class DateOfBirthPickerContent(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // remember keyed on the fragment keeps one action across recompositions, so Button gets a
        // stable onClick; a new one is made only if the fragment changes.
        val saveAction = remember(fragment) { DateOfBirthSaveAction(fragment) }
        Button(
            saveAction,
            Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.small,
            content = DateButtonComposables.updateButtonLambda
        )
    }
}

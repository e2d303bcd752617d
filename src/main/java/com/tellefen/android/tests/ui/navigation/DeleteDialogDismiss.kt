/*
 * Shows a text button with cancelButtonLambda as its content, whose click runs HideDeleteDialogAlt
 * on the shared isDeleteDialogActive state.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DeleteDialogDismiss(
    private val isDeleteDialogActive: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The handler is remembered per state object, so recomposition reuses it unless a
        // different state is passed in.
        val onClick = remember(isDeleteDialogActive) { HideDeleteDialogAlt(isDeleteDialogActive) }
        TextButton(onClick = onClick, content = cancelButtonLambda)
    }
}

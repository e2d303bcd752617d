/*
 * Holds fixed composable lambdas for a delete-confirmation dialog: button labels, title and
 * message text.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object NavigationComposables {
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text("Confirm")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    val confirmTitle: @Composable () -> Unit = {
        Text("Confirm")
    }

    val deleteAnalysisText: @Composable () -> Unit = {
        Text("Do you want to delete this test analysis? It can't be undone.")
    }

    /**
     * These getters return the same stored lambda instances on every access, so callers get stable
     * references rather than new lambdas.
     */
    val confirmButtonLambda get() = confirmButton
    val cancelButtonLambda get() = cancelButton
    val confirmTextLambda get() = confirmTitle
    val deleteDialogTextLambda get() = deleteAnalysisText
}

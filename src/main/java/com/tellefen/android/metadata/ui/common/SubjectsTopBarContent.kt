/*
 * A top bar icon button: clicking it calls navigateUp through NavigateBackAction, and its icon is
 * drawn by the shared CommonComposables.NavigateUpButtonIconLambda.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class SubjectsTopBarContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = NavigateBackAction(navController),
            content = CommonComposables.NavigateUpButtonIconLambda
        )
    }
}

/*
 * Renders the last unfinished test as a grid card. The saved settings become the card's details,
 * and cancelling runs ClearSavedPaperAction, which wipes the saved test and resets the view model.
 */
package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.ui.components.LastUnfinishedTestCard
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class PastYearItemRenderer(
            private val navController: NavController,
            private val it: PersonalizeSettings,
            private val fragment: HomeFragment
    ) : @Composable (LazyGridItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyGridItemScope) {
                // The cast requires the given controller to be a NavHostController; any other kind
                // throws.
                LastUnfinishedTestCard(
                        navController = navController as NavHostController,
                        onCancel = ClearSavedPaperAction(fragment),
                        testDetails = it,
                )
        }
    }

package com.tellefen.app.common

import androidx.compose.runtime.Composer
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.ui.components.LastUnfinishedTestCard
import androidx.navigation.NavController

class PastYearItemRenderer(
            private val navController: NavController,
            private val it: PersonalizeSettings,
            private val fragment: HomeFragment
    ) : Function3<Any?, Any?, Any?, Any> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
            val composer = p2 as Composer
            // Draws the card unless the changed flags mark the arguments as unchanged and the
            // composer allows skipping; a skipped group keeps its earlier output.
            if (((p3 as Number).toInt() and 0x51) != 0x10 || !composer.skipping) {
                LastUnfinishedTestCard(
                        navController = navController,
                        onClearMockTest = ClearSavedPaperAction(fragment),
                        personalizeSettings = it,
                        composer = composer
                )
            } else {
                composer.skipToGroupEnd()
            }
            // Returns Unit because the Function3 signature declares Any.
            return Unit
        }
    }

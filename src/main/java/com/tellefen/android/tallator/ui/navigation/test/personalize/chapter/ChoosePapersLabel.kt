/*
 * Draws the fixed CHOOSE PAPERS text, and takes RowScope so that button content lambdas can call
 * it.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ChoosePapersLabel {
    @Composable
    operator fun invoke(self: RowScope) {
        Text("CHOOSE PAPERS")
    }
}

/*
 * Holds the row-scoped label lambda for the prepare-test button as one reusable instance.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object PrepareButtonComposables {
    val prepareTestButtonContent: @Composable RowScope.() -> Unit = {
        Text("PREPARE TEST")
    }
}

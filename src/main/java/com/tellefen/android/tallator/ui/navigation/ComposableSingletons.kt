/*
 * Holds two shared row-content lambdas, each passing its RowScope to a button label composable.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    @JvmField
    val takeTestButton: @Composable RowScope.() -> Unit = { TakeTestButtonContent(this) }

    @JvmField
    val practiceButton: @Composable RowScope.() -> Unit = { PracticeButtonContent(this) }
}

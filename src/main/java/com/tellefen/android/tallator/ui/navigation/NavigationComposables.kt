/*
 * Gathers the start-button label and the empty bar composables under one object for shared reuse.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object NavigationComposables {

    val startButtonLambda: @Composable RowScope.() -> Unit = OutlinedStartButtonContent

    val emptyBarLambda: @Composable () -> Unit = EmptyBarContent

}

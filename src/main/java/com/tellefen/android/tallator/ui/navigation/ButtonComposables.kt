/*
 * Holds the start-button label and the local-storage hint as composable lambda properties that
 * callers can pass on.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ButtonComposables {

    val startButtonContent: @Composable RowScope.() -> Unit = StartButtonContent
    val localStorageInfoContent: @Composable () -> Unit = LocalStorageInfoContent
}

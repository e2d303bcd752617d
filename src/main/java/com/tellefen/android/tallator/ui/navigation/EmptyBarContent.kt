/*
 * Supplies a composable that emits nothing, for bar slots needing no content.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.Composable

val EmptyBarContent: @Composable () -> Unit = {
}

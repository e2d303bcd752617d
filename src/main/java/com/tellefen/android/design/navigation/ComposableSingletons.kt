/*
 * Holds two fixed composable row lambdas, each drawing one text label, so every read returns the
 * same instance.
 */
package com.tellefen.android.design.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {
  val updateNowButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Update Now",
    )
  }

  val laterButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "Later",
    )
  }
}

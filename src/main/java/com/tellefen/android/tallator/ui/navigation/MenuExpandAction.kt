/*
 * A click handler that opens the menu by setting the shared flag to true.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableState

// Expands the menu
class MenuExpandAction(
  private val isMenuExpanded: MutableState<Boolean>
) : Function0<Unit> {
  override fun invoke() {
    isMenuExpanded.value = true
  }
}

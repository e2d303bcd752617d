/*
 * Click handler that makes its fixed section index the current one in shared state.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableIntState

class SelectSectionAction2(
  private val index: Int,
  private val currentSection: MutableIntState
) : Function0<Unit> {
  override fun invoke() {
    currentSection.intValue = index
  }
}

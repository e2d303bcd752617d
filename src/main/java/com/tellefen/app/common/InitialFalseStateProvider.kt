package com.tellefen.app.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** Creates a boolean state that starts as false. */
object InitialFalseStateProvider : () -> MutableState<Boolean> {
  /**
   * Every call creates a separate state, so it must be remembered to survive recomposition.
   */
  override fun invoke(): MutableState<Boolean> =
    mutableStateOf(false, structuralEqualityPolicy())
}

/*
 * A ScreenHost.Condition whose shouldKeep is always false; equality and hash depend only on the
 * FalseSupplier delegate, so all instances compare equal.
 */
package com.tellefen.android.design.navigation

import kotlin.jvm.internal.FunctionAdapter
import screen.ScreenHost

class FunctionReferenceAdapter : ScreenHost.Condition, FunctionAdapter {
  override fun shouldKeep(): Boolean = FalseSupplier()
  override fun getFunctionDelegate(): Function<*> = FalseSupplier
  override fun equals(other: Any?) =
    other is ScreenHost.Condition && other is FunctionAdapter && FalseSupplier == other.functionDelegate
  override fun hashCode() = FalseSupplier.hashCode()
}

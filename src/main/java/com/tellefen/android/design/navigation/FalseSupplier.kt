/*
 * Shared stateless Boolean supplier that always returns false.
 */
package com.tellefen.android.design.navigation

object FalseSupplier : () -> Boolean {
  override fun invoke() = false
}

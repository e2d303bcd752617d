/*
 * One shared instance serves wherever a one-argument callback needing no result is required.
 */
package com.tellefen.android.tallator.ui.navigation

// Always returns null
object NullResultLambda : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = null
}

/*
 * Singleton function that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

class NullLambda private constructor() : Function1<Any?, Any?> {
  override operator fun invoke(it: Any?): Any? {
    return null
  }

  companion object {
    val Instance = NullLambda()
  }
}

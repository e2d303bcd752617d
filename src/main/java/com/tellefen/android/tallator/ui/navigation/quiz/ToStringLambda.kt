/*
 * Singleton key function: a String is returned unchanged, and any other argument is cast to
 * QuizHeader and its quizId returned, so other types throw ClassCastException.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.models.QuizHeader

class ToStringLambda private constructor() : Function1<Any, Any> {
  override operator fun invoke(it: Any): Any {
    return if (it is String) it else (it as QuizHeader).quizId
  }

  companion object {
    val Instance = ToStringLambda()
  }
}

/*
 * Singleton factory; each call returns a new result of m0_2.w(false, s3_2.a), which
 * PagerTabContent uses as its expanded flag.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2

class FalseStateFactory private constructor() : Function0<Any> {
  override operator fun invoke(): Any {
    return m0_2.w(false, s3_2.a)
  }

  companion object {
    val Instance = FalseStateFactory()
  }
}

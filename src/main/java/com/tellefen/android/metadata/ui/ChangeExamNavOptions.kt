/*
 * Supplies navigation options by passing every NavOptionsBuilder it receives to
 * NavOptionsConfig.configure.
 */
package com.tellefen.android.metadata.ui

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object ChangeExamNavOptions : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(builder: NavOptionsBuilder) {
    NavOptionsConfig.configure(builder)
  }
}

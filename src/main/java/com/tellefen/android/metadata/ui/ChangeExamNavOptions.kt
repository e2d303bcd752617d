package com.tellefen.android.metadata.ui

import navigation.NavOptionsConfig

object ChangeExamNavOptions : Function1<androidx.navigation.g0_2, Unit> {
  /**
   * Adds no options of its own; it only forwards the builder to NavOptionsConfig.configure.
   */
  override fun invoke(builder: androidx.navigation.g0_2) {
    NavOptionsConfig.configure(builder)
  }
}

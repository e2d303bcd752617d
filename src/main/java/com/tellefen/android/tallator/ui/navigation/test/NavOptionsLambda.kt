/*
 * Shared one-argument callback that passes a navigation options builder straight to
 * NavOptionsConfig.configure, so those options are set in one place.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.navigation.NavOptionsBuilder as g0_2
import navigation.NavOptionsConfig
import kotlin.jvm.internal.Lambda

object NavOptionsLambda : Lambda<Unit>(1), Function1<g0_2, Unit> {
  override operator fun invoke(navOptions: g0_2): Unit {
    NavOptionsConfig.configure(navOptions)
  }
}

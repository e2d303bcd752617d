/*
 * Navigation-options lambda that sets launchSingleTop, then applies the NavOptionsConfig settings
 * to the same builder.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object NavigateSingleTopOptions : Function1<NavOptionsBuilder, Unit> {
  public override fun invoke(builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
    NavOptionsConfig.configure(builder)
  }}

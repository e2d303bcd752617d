/*
 * Navigation-options lambda that only sets launchSingleTop, reusing the destination when it is
 * already on top.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.navigation.NavOptionsBuilder

object DefaultNavigationOptions : Function1<NavOptionsBuilder, Unit> {
  public override fun invoke(builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
  }}

package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.View
import com.tellefen.app.common.HomeActivity
import preferences.AppPreferences

/**
 * type 0 expects a DrawerNavigationFragment as target; any other type expects a HomeActivity. A
 * mismatch throws ClassCastException.
 */
class DestinationChangedListener(
  val type: Int,
  val target: Any,
) : androidx.navigation.i_2.b_2 {
  override fun a(controller: androidx.navigation.i_2, destination: androidx.navigation.w_2, arguments: Bundle?) {
    when (type) {
      0 -> {
        val fragment = target as DrawerNavigationFragment
        // The display name is refreshed only on reaching that one destination.
        if (destination.s_3 == controller.j().J) {
          val name = AppPreferences.displayName()
          fragment.displayName.value = name
        }
      }
      else -> {
        val activity = target as HomeActivity
        val userProfileLayout = activity.binding.userProfileLayout
        // The profile layout stays visible on the matching destination alone and is GONE
        // everywhere else.
        userProfileLayout.visibility =
          if (destination.h == activity.navController.j().H) View.VISIBLE else View.GONE
      }
    }
  }
}

/*
 * Reacts to navigation in one of two ways chosen by type, and type must match the target's class
 * or the cast throws ClassCastException. Type 0 resets the drawer fragment's query to the stored
 * exam name whenever the graph's start destination is reached. Any other type shows the home
 * activity's profile layout only at the start destination and hides it elsewhere.
 */
package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.tellefen.app.common.HomeActivity
import preferences.AppPreferences

class DestinationChangedListener(
  val type: Int,
  val target: Any,
) : NavController.OnDestinationChangedListener {
  override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    when (type) {
      0 -> {
        val fragment = target as DrawerNavigationFragment
        if (destination.id == controller.graph.startDestinationId) {
          val name = AppPreferences.examName
          fragment.query.value = name
        }
      }
      else -> {
        val activity = target as HomeActivity
        val userProfileLayout = activity.binding.userProfileLayout
        userProfileLayout.visibility =
          if (destination.id == activity.navController.graph.startDestinationId) View.VISIBLE else View.GONE
      }
    }
  }
}

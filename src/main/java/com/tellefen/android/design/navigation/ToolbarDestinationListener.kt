/*
 * Reacts to every navigation destination change. It closes the activity's drawer, hides the soft
 * keyboard, and locks the drawer closed everywhere except the graph's start destination. It then
 * picks the destination whose toolbar rules apply, hides the toolbar for ids in the given set, and
 * logs a screen_view analytics event with the class name of fragment and activity destinations.
 * The lock check reads the constructor's navController, while the rest of the method reads the
 * callback's controller.
 */
package com.tellefen.android.design.navigation

import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import util.hideKeyboard

class ToolbarDestinationListener(
    private val activity: BaseNavigationActivity,
    navigationDrawerLayout: DrawerLayout?,
    private val navController: NavHostController,
    private val toolbar: MaterialToolbar,
    private val noToolbarDestinations: Set<*>
) : NavController.OnDestinationChangedListener {
    private val drawerLayout: DrawerLayout?

    init {
        this.drawerLayout = navigationDrawerLayout
    }

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        this.activity.closeDrawer()
        hideKeyboard(this.activity.window.decorView)
        if (this.drawerLayout != null) {
            // The drawer can only be opened from the start destination
            drawerLayout.setDrawerLockMode(
                if (this.navController.currentDestination?.id != this.navController.graph.startDestinationId) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
            )
        }
        // A dialog keeps the toolbar of the screen underneath it
        val tempDestination = if ((destination is DialogFragmentNavigator.Destination)) controller.currentBackStack.value
            .reversed()
            .drop(1)
            .firstOrNull { entry ->
                entry.destination !is NavGraph
            }?.destination ?: destination else destination
        // For a dialog, tempDestination is the nearest non-graph entry below the top of the back
        // stack. For example, stack [graph, Home, Dialog] reversed and without its first entry
        // yields Home. If there is no such entry, the dialog itself is used.
        if (tempDestination is FragmentNavigator.Destination) {
            toolbar.setVisibility(
                if (noToolbarDestinations.contains(tempDestination.id)) View.GONE else View.VISIBLE
            )
            // While a dialog is open, this logs the screen beneath the dialog rather than the
            // dialog.
            val className = tempDestination.className
            Firebase.analytics.logEvent("screen_view") { param("screen_name", className) }
        }
        // Activity destinations get no toolbar change here, and they are logged only when their
        // intent names a component class.
        if ((destination is ActivityNavigator.Destination)) {
            val className = destination.intent?.component?.className
            if (className != null) {
                Firebase.analytics.logEvent("screen_view") { param("screen_name", className) }
            }
        }
    }
}

/*
 * Runnable that performs one HomeActivity navigation action, chosen by the code given at
 * construction.
 */
package com.tellefen.app.common

import androidx.navigation.navOptions
import com.tellefen.android.core.extensions.openPlayStore
import com.tellefen.android.design.EmptyNavOptionsBuilder
import com.tellefen.android.design.navigateToUriString
import com.tellefen.android.design.navigateWithOptions
import navigation.NavOptionsConfig

/**
 * action picks what to do: 0 opens our apps, 1 the syllabus, 2 gift cards and 3 settings. Any
 * other value opens the app's store page.
 */
class HomeActivityAction2(
    private val activity: HomeActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Only this case and the store case close the drawer first. The syllabus, gift
                // card and settings cases navigate and leave the drawer as it is.
                activity.closeDrawer()
                // This route uses the shared NavOptionsConfig settings, while the gift card and
                // settings routes pass EmptyNavOptionsBuilder.
                activity.navController.navigate(
                    "metadata-our-apps",
                    navOptions(NavOptionsConfig::configure)
                )
            }
            1 -> activity.navController.navigateToUriString("studyapp://syllabus")
            2 -> activity.navController.navigateWithOptions(
                route = "subscription-gift-cards",
                navOptionsBuilder = EmptyNavOptionsBuilder
            )
            3 -> activity.navController.navigateWithOptions(
                route = "settings",
                navOptionsBuilder = EmptyNavOptionsBuilder
            )
            else -> {
                activity.closeDrawer()
                // openPlayStore is called on the application context and gets an
                // OpenPlayStoreAction bound to this activity.
                activity.applicationContext.openPlayStore(OpenPlayStoreAction(activity))
            }
        }
    }
}

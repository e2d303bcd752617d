package com.tellefen.app.common

import androidx.navigation.navOptions
import com.tellefen.android.core.extensions.openBrowser
import com.tellefen.android.design.EmptyNavOptionsBuilder
import com.tellefen.android.design.navigateToUriString
import com.tellefen.android.design.navigateWithOptions

/**
 * action picks what to do: 0 opens our apps, 1 the syllabus, 2 gift cards and 3 settings. Any
 * other value opens the browser.
 */
class HomeActivityAction2(
    private val activity: HomeActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.closeDrawer()
                activity.navController.navigate(
                    "metadata-our-apps",
                    navOptions(HomeActivity.OurAppsNavOptions)
                )
            }
            1 -> activity.navController.navigateToUriString("studyapp://syllabus")
            2 -> activity.navController.navigateWithOptions(
                route = "subscription-gift-cards",
                builder = EmptyNavOptionsBuilder
            )
            3 -> activity.navController.navigateWithOptions(
                route = "settings",
                builder = EmptyNavOptionsBuilder
            )
            else -> {
                // Only action 0 and the fallback close the drawer first. Actions 1 to 3 leave the
                // drawer as it is.
                activity.closeDrawer()
                activity.applicationContext.openBrowser(onInstalled = HomeActivity.OpenPlayStoreAction(activity))
            }
        }
    }
}

/*
 * Update-button handler that opens the store listing, reporting through OpenPlayStoreAnalytics.
 */
package com.tellefen.android.design.navigation

import com.tellefen.android.core.extensions.openPlayStore

class OpenStoreAction(private val activity: UpdateStatusActivity) : () -> Unit {
    override fun invoke() {
      activity.openPlayStore(onOpenAnalyticsAction = OpenPlayStoreAnalytics)
    }
}

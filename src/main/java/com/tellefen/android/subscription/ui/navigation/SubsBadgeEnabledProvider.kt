package com.tellefen.android.subscription.ui.navigation

import services.AppServices

object SubsBadgeEnabledProvider : () -> Boolean {
	override fun invoke(): Boolean {
		// The flag is read fresh on every call; nothing is cached here.
		return AppServices.featureFlags().isEnabled("subs_badge_enabled")
	}
}

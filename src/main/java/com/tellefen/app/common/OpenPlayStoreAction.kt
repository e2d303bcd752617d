/*
 * When invoked, logs an open_play_store Firebase Analytics event with a screen parameter of "Home
 * Activity", using the home activity to get the analytics instance.
 */
package com.tellefen.app.common

import android.content.Context
import androidx.core.os.bundleOf

class OpenPlayStoreAction(private val activity: HomeActivity) : (Context) -> Unit {
    override fun invoke(context: Context) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity)
            .logEvent(
                "open_play_store",
                bundleOf("screen" to "Home Activity")
            )
    }
}

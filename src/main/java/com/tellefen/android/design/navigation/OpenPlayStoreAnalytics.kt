/*
 * Logs an open_play_store analytics event tagged with the update screen name; used as the
 * openPlayStore analytics callback.
 */
package com.tellefen.android.design.navigation

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object OpenPlayStoreAnalytics : (Context) -> Unit {
  override fun invoke(context: Context) {
    FirebaseAnalytics.getInstance(context).logEvent(
      "open_play_store",
      bundleOf("screen" to "Update Status Activity")
    )
  }
}

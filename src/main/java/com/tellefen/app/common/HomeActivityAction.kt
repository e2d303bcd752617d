/*
 * Runs one home-screen action picked by an integer code when posted as a Runnable. Codes 0 to 2
 * open past-question deep links and code 3 opens the gift card redeem route with empty options.
 * Code 4 closes the drawer, logs an analytics event and shares a store link. Every other value
 * closes the drawer, logs a feedback event and opens an email draft.
 */
package com.tellefen.app.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.os.bundleOf
import app.ApiClient
import com.tellefen.android.core.extensions.shareText
import com.tellefen.android.design.EmptyNavOptionsBuilder
import com.tellefen.android.design.navigateToUriString
import com.tellefen.android.design.navigateWithOptions
import com.google.firebase.analytics.FirebaseAnalytics

internal class HomeActivityAction(val activity: HomeActivity, val action: Int): Runnable {
    override fun run() {
        // Any code outside 0 to 4, including negative values, falls through to the feedback email
        // branch.
        when(action) {
            0 -> activity.navController.navigateToUriString("tellefen://past-questions")
            1 -> activity.navController.navigateToUriString("tellefen://past-questions/tests-history")
            2 -> activity.navController.navigateToUriString("tellefen://past-questions/bookmark-groups")
            3 -> activity.navController.navigateWithOptions("subscription-gift-cards-redeem", EmptyNavOptionsBuilder)
            4 -> {
                activity.apply {
                    closeDrawer()

                    FirebaseAnalytics.getInstance(this@HomeActivityAction.activity).logEvent("share_app", bundleOf("screen" to  "Home Activity"))

                    // The store link is built from packageName, so it points at the listing of
                    // whichever build is running.
                    shareText("""
                    Let me recommend you this application
    
    https://play.google.com/store/apps/details?id=$packageName
                    """.trimIndent(), "No app found to share. Text copied to clipboard")
                }
            }
            else -> {
                activity.apply {
                    closeDrawer()

                    FirebaseAnalytics.getInstance(this@HomeActivityAction.activity).logEvent("send_feedback_email", bundleOf("screen" to  "Home Activity"))

                    // startActivity throws ActivityNotFoundException when no app handles a mailto
                    // URI. The catch turns that into a short toast instead of a crash.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // The subject line carries ApiClient.versionName, so the feedback
                            // shows which build sent it.
                            data = Uri.parse("mailto:contact@support.example?subject=Android App Feedback - ${ApiClient.versionName}")
                        }
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(applicationContext, "No email clients found.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

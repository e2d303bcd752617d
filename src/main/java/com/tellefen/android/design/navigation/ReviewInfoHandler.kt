/*
 * Success callback for the review request: logs an in_app_review event, then launches the review
 * flow through the activity's shared lazy ReviewManager.
 */
package com.tellefen.android.design.navigation

import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase

class ReviewInfoHandler(private val activity: BaseNavigationActivity) : (ReviewInfo) -> Unit {
    override fun invoke(req: ReviewInfo) {
      Firebase.analytics.logEvent("in_app_review", null)
      activity.reviewManager.value.launchReviewFlow(activity, req)
    }
}

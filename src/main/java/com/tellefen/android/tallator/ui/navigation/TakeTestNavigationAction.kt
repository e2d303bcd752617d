/*
 * Implements () -> Unit, so an instance can be passed directly as a click handler. When invoked,
 * it logs an analytics event describing the paper and then navigates to a deep-link URI built from
 * the paper's metaId and title.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase
import app.exam.catalog.Paper

class TakeTestNavigationAction(
    private val navController : NavController,
    private val paper: Paper
) : () -> Unit {
    /**
     * The event is logged before navigating, so it is sent even if navigate throws for a URI with
     * no matching destination.
     */
    override fun invoke() {

        Firebase.analytics.logEvent("pq_paper_test") {
            param("title", paper.title)
            param("country", paper.country)
            param("examGroup", paper.examGroup)
            param("exam", paper.exam)
        }

        navController
            .navigate(
                Uri
                .parse("testprep://past-questions.example/take-test/" + paper.metaId)
                .buildUpon()
                .appendQueryParameter("title", paper.title)
                .build(),
            navOptions {
                // If the destination is already on top of the back stack, it is reused instead of
                // pushing a second copy.
                launchSingleTop = true
            }
        )
    }
}

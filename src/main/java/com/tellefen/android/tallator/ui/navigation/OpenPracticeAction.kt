/*
 * Click handler that logs a practice event for a paper and then opens the practice screen through
 * a deep link with the shared navigation options.
 */
package com.tellefen.android.tallator.ui.navigation

import analytics.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.exam.catalog.Paper
import navigation.NavOptionsConfig

internal class OpenPracticeAction(
    private val navController: NavController,
    private val paper: Paper
) : () -> Unit {

    override fun invoke() {

        val analytics = AnalyticsProvider.get()
        // The event carries the paper's title, country, exam group and exam as string extras.
        val bundle = Bundle().apply {
            this.putString("title", paper.title)
            this.putString("country", paper.country)
            this.putString("examGroup", paper.examGroup)
            this.putString("exam", paper.exam)
        }

        analytics.logEvent("pq_paper_practice", bundle)
        val title = paper.title
        val metadateId = paper.metaId
        // The meta id goes into the path unencoded, while appendQueryParameter encodes the title,
        // so id 42 with title Set A ends in take-practice/42?title=Set%20A.
        val deepLink = Uri.parse("tellefen://past-questions/take-practice/$metadateId").buildUpon()
        deepLink.appendQueryParameter("title", title)
        navController.navigate(deepLink.build(), navOptions { NavOptionsConfig.configure(this) })
    }
}

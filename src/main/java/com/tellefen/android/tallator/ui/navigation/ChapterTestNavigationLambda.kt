/*
 * Click action for a chapter test: it logs an analytics event that carries the chapter's
 * descriptive fields, then opens the take-test deep link for that chapter. Logging comes before
 * navigation in each call.
 */
package com.tellefen.android.tallator.ui.navigation

import analytics.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import app.exam.catalog.Chapter
import com.tellefen.android.design.navigateToUri
import com.google.firebase.analytics.FirebaseAnalytics

class ChapterTestNavigationLambda(
    private val navController: androidx.navigation.i_2,
    private val chapter: Chapter
) : () -> Unit {

    override fun invoke() {
        val analytics: FirebaseAnalytics = AnalyticsProvider.get()
        val params = androidx.compose.foundation.lazy.grid.f_2(13, 0)
        // The chapter's title, country, examGroup, exam and subject go in under keys of the same
        // names.
        params.o("title", chapter.title)
        params.o("country", chapter.country)
        params.o("examGroup", chapter.examGroup)
        params.o("exam", chapter.exam)
        params.o("subject", chapter.subject)
        analytics.a(params.b as Bundle, "pq_chapter_test")
        val uri = Uri.parse("tellefen://past-questions/take-test/" + chapter.metaId)
            .buildUpon()
            .appendQueryParameter("title", chapter.title)
            .build()
        navigateToUri(navController, uri)
    }
}

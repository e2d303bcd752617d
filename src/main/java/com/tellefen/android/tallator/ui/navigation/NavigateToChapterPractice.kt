/*
 * Records an analytics event for a chapter, then opens that chapter's practice screen. On invoke,
 * the chapter's title, country, exam group, exam and subject go into a bundle that is logged as
 * pq_chapter_practice. A deep-link URI ending in the chapter's metaId is then passed to
 * navController, with options from NavOptionsConfigurator.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.lazy.grid.f_2
import androidx.navigation.i_2

import com.google.firebase.analytics.FirebaseAnalytics

import app.exam.catalog.Chapter

class NavigateToChapterPractice(private val navController: i_2, private val chapter: Chapter) : () -> Unit {

    override fun invoke() {
        val analytics: FirebaseAnalytics = ic.a_2.a()
        val analyticsBundleBuilder = f_2(13, 0)
        analyticsBundleBuilder.o("title", chapter.title)
        analyticsBundleBuilder.o("country", chapter.country)
        analyticsBundleBuilder.o("examGroup", chapter.examGroup)
        analyticsBundleBuilder.o("exam", chapter.exam)
        analyticsBundleBuilder.o("subject", chapter.subject)
        // Logging comes before navigation, so the event is recorded before the URI is built.
        analytics.a(analyticsBundleBuilder.b as Bundle, "pq_chapter_practice")
        val chapterTitle: String = chapter.title
        val metaId: String = chapter.metaId
        val builder = Uri.parse("prepapp://past-questions/take-practice/" + metaId).buildUpon()
        // appendQueryParameter percent-encodes the title, so spaces or ampersands in it keep the
        // URI valid.
        builder.appendQueryParameter("title", chapterTitle)
        val uri = builder.build()
        navController.n(uri, tf.c_2.q(NavOptionsConfigurator))
    }
}

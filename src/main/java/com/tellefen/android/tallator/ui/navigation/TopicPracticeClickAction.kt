package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import android.os.Bundle

import ui.interop.InteropUtils
import app.exam.catalog.ChapterTopic
import tracking.AnalyticsProvider
import util.ErrorUtils

class TopicPracticeClickAction(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic
) : () -> Unit {
    /**
     * The analytics event is sent before navigating, so it is recorded even if navigation does not
     * happen.
     */
    override fun invoke() {
        val firebaseAnalytics = AnalyticsProvider.analytics()
        val topic = topic
        val bundleBuilder = androidx.compose.foundation.lazy.grid.f_2(13, 0)
        bundleBuilder.o("title", topic.title)
        bundleBuilder.o("country", topic.country)
        bundleBuilder.o("examGroup", topic.examGroup)
        bundleBuilder.o("exam", topic.exam)
        bundleBuilder.o("subject", topic.subject)
        bundleBuilder.o("chapter", topic.chapter)
        val event = bundleBuilder.b as Bundle
        firebaseAnalytics.a(event, "pq_topic_practice")

        val navController = InteropUtils.findNavController(fragment)
        val title = topic.title
        val chapterId = topic.metaId
        // The chapter path segment is metaId, not title. The title goes in the query, where
        // appendQueryParameter encodes it.
        val uri = Uri.parse("pyq://past-questions/take-practice/$chapterId")
            .buildUpon()
            .appendQueryParameter("title", title)
            .build()
        navController.navigate(uri, ErrorUtils.wrapOptions(NavOptionsConfigurer))
    }
}

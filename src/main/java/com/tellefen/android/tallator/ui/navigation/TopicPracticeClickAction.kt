/*
 * When invoked, logs a pq_topic_practice analytics event carrying the topic's title, country, exam
 * group, exam, subject and chapter. It then navigates the fragment's nav controller to the topic's
 * practice deep link. The event is logged before navigation is attempted.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

import app.exam.catalog.ChapterTopic
import analytics.AnalyticsProvider

class TopicPracticeClickAction(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic
) : () -> Unit {
    override fun invoke() {
        val firebaseAnalytics = AnalyticsProvider.get()
        val topic = topic
        val event = bundleOf(
            "title" to topic.title,
            "country" to topic.country,
            "examGroup" to topic.examGroup,
            "exam" to topic.exam,
            "subject" to topic.subject,
            "chapter" to topic.chapter,
        )
        firebaseAnalytics.logEvent("pq_topic_practice", event)

        val navController = fragment.findNavController()
        val title = topic.title
        val chapterId = topic.metaId
        // The path holds metaId, and the title is appended as an encoded query parameter; for
        // example, "Heat & Work" becomes title=Heat%20%26%20Work.
        val uri = Uri.parse("pyq://past-questions/take-practice/$chapterId")
            .buildUpon()
            .appendQueryParameter("title", title)
            .build()
        navController.navigate(uri, navOptions(NavOptionsConfigurer))
    }
}

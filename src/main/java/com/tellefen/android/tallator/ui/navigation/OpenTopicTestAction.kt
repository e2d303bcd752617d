/*
 * When invoked, logs a "pq_topic_test" analytics event with the topic's title, country, exam
 * group, exam, subject and chapter. It then navigates the fragment's nav controller to the
 * take-test deep link for the topic's metaId, with the title as a query parameter.
 */
package com.tellefen.android.tallator.ui.navigation

import analytics.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateToUri
import app.exam.catalog.ChapterTopic

class OpenTopicTestAction(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic
) : () -> Unit {
    override fun invoke() {
        val topic = topic
        val paramsData = AnalyticsProvider.get()
        val params = Bundle().apply {
            putString("title", topic.title)
            putString("country", topic.country)
            putString("examGroup", topic.examGroup)
            putString("exam", topic.exam)
            putString("subject", topic.subject)
            putString("chapter", topic.chapter)
        }
        paramsData.logEvent("pq_topic_test", params)

        // appendQueryParameter encodes the title, so spaces and symbols in it are escaped in the
        // URI.
        fragment.findNavController().navigateToUri(
            Uri.parse("studyapp://past-questions/take-test/${topic.metaId}")
                .buildUpon()
                .appendQueryParameter("title", topic.title)
                .build()
        )
    }
}

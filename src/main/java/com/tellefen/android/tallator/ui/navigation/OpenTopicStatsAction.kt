package com.tellefen.android.tallator.ui.navigation

import android.net.Uri

import app.exam.catalog.ChapterTopic

import com.tellefen.android.design.navigateTo

class OpenTopicStatsAction(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic
) : () -> Unit {

    override fun invoke() {
        val navController = cc.b_2.g(fragment)
        // metaId is URI-encoded so that characters such as slashes or spaces stay inside the
        // single {id} path segment.
        val encodedId = Uri.encode(topic.metaId)
        navigateTo(navController, "past-question--pyq-stats/{id}".replace("{id}", encodedId))
    }
}

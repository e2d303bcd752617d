/*
 * Opens the stats route for a topic's metaId through the fragment's NavController.
 */
package com.tellefen.android.tallator.ui.navigation

import android.net.Uri

import app.exam.catalog.ChapterTopic

import androidx.navigation.fragment.findNavController
import com.tellefen.android.design.navigateWithOptions

class OpenTopicStatsAction(
    private val fragment: ChapterTopicsFragment,
    private val topic: ChapterTopic
) : () -> Unit {

    override fun invoke() {
        val navController = fragment.findNavController()
        // Encoding stops a slash or space in metaId from splitting the route into extra path
        // segments.
        val encodedId = Uri.encode(topic.metaId)
        navController.navigateWithOptions("past-question--pyq-stats/{id}".replace("{id}", encodedId)) {}
    }
}

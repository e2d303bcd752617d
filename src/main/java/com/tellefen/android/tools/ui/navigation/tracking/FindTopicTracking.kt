/*
 * Resolves the dialog's topic tracking from the map by the "id" argument. With no entry it returns
 * a new TopicTracking built from the "cid" and "id" arguments. A missing argument throws.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackTopicDialog
import progress.TopicTracking

internal class FindTopicTracking(
    private val dialog: TrackTopicDialog,
    private val topicTrackingDelegate: State<Map<String, TopicTracking>>
) : Function0<TopicTracking> {

    override fun invoke() =
        topicTrackingDelegate.value[dialog.requireArguments().getString("id")!!] ?: TopicTracking(
            dialog.requireArguments().getString("cid")!!,
            dialog.requireArguments().getString("id")!!
        )

}

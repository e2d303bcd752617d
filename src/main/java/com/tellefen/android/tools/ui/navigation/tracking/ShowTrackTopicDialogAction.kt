/*
 * Callback that shows a TrackTopicDialog for the given topic, with the topic id and the parent
 * chapter id as arguments.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.core.os.bundleOf

internal class ShowTrackTopicDialogAction(
    private val fragment: TrackingChapterFragment,
    private val topic: TrackingChapterFragment.ChapterViewModel.TopicItem
) : () -> Unit {
    override fun invoke() {
        TrackingChapterFragment.TrackTopicDialog().apply {
            // requireArguments and !! make this throw when the fragment lacks arguments or an "id"
            // string.
            arguments = bundleOf(
                "id" to topic.topic.id,
                "cid" to fragment.requireArguments().getString("id")!!
            )
            show(fragment.childFragmentManager, "track_topic_dialog")
        }
    }
}

/*
 * Stateless singleton function that returns the id of a topic item's underlying topic as a String.
 */
package com.tellefen.android.tools.ui.navigation.tracking

internal object TopicIdSelector : Function1<TrackingChapterFragment.ChapterViewModel.TopicItem, String> {

    override fun invoke(it: TrackingChapterFragment.ChapterViewModel.TopicItem): String {
        return it.topic.id
    }
}

/*
 * Maps a lazy-list index to the key that TopicIdSelector returns for the TopicItem at that index.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.ChapterViewModel.TopicItem

class ItemKeyLambda(
    private val items: List<TopicItem>
) : (Int) -> Any? {
    private val key = TopicIdSelector

    override fun invoke(p1: Int): Any? = key.invoke(items[p1])
}

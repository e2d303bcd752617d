/*
 * Maps a lazy-list index to a content type by passing the TopicItem at that index to
 * NullResultFunction, so every item gets null.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.ChapterViewModel.TopicItem

class ItemContentTypeLambda(
    private val items: List<TopicItem>
) : (Int) -> Any? {
    private val contentType = NullResultFunction

    /**
     * items[p1] throws on an index outside the list before the type function runs.
     */
    override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}

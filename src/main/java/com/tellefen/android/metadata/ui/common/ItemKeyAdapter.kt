/*
 * Maps a list index to a grid key, the item's metaId; an index outside the list throws.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.ChapterTopic

class ItemKeyAdapter(private val items: List<ChapterTopic>) : Function1<Int, Any> {
    private val key = ItemKeySelector
    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}

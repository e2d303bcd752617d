/*
 * Maps a list index to its item's content type, which is null for every item.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.ChapterTopic

class ItemContentTypeAdapter(private val items: List<ChapterTopic>) :
    Function1<Int, Any?> {
    private val contentType = NullContentTypeSelector
    /**
     * An index outside the list throws.
     */
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

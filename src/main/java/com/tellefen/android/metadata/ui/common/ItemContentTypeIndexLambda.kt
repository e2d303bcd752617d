/*
 * Maps a grid index to the chapter's content type, which NullContentTypeLambda always makes null;
 * out-of-range indexes throw.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.Chapter

class ItemContentTypeIndexLambda(
    private val items: List<Chapter>,
) : (Int) -> Any? {
    private val contentType = NullContentTypeLambda
    override fun invoke(idx: Int): Any? {
        return contentType.invoke(items[idx])
    }
}

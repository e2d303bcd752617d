/*
 * Maps a grid index to that chapter's metaId through ChapterKeyLambda; out-of-range indexes throw.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.Chapter

class ItemKeyIndexLambda(
    private val items: List<Chapter>,
) : (Int) -> Any {
    private val key = ChapterKeyLambda
    override fun invoke(idx: Int): Any {
        return  key.invoke(items[idx])
    }
}

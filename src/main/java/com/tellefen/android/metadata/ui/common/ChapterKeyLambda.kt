/*
 * Maps a chapter to its metaId, for use as an item key.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.Chapter

object ChapterKeyLambda : (Chapter) -> Any {
    override fun invoke(chapter: Chapter): Any {
        return chapter.metaId
    }
}

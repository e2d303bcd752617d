/*
 * Maps a Chapter to the string held in its metaId, as a plain function object.
 */
package com.tellefen.android.theory.ui

import app.exam.catalog.Chapter

object ChapterNameSelector : (Chapter) -> String {

    override fun invoke(chapter: Chapter): String {
        return chapter.metaId
    }
}

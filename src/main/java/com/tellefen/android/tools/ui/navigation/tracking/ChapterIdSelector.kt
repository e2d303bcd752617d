/*
 * Stateless function object that returns a chapter's id, usable wherever a Chapter-to-String
 * function is needed.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.exam.catalog.Chapter

internal object ChapterIdSelector : Function1<Chapter, String?> {

    override fun invoke(chapter: Chapter): String? {
        return chapter.id
    }
}

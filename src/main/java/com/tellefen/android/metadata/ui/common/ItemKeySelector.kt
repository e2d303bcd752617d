/*
 * Uses a ChapterTopic's metaId as its lazy-list key and ignores every other field.
 */
package com.tellefen.android.metadata.ui.common

import app.exam.catalog.ChapterTopic

internal object ItemKeySelector : Function1<ChapterTopic, Any> {
    override fun invoke(it: ChapterTopic): Any {
        return it.metaId
    }
}

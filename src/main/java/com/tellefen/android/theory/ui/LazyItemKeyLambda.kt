/*
 * Maps a lazy-list index to an item key by passing the chapter at that index to ChapterKeyMapper.
 */
package com.tellefen.android.theory.ui

internal class LazyItemKeyLambda(items: List<app.exam.catalog.Chapter>) : Function1<Int, Any> {
    private val list = items
    private val keyOf = ChapterKeyMapper

    override fun invoke(index: Int): Any {
        return keyOf(list[index])
    }
}

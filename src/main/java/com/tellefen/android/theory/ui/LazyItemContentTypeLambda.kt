/*
 * Maps a lazy-list index to the content type of its chapter through NullKeyLambda, which gives
 * null for every chapter row.
 */
package com.tellefen.android.theory.ui

internal class LazyItemContentTypeLambda(items: List<app.exam.catalog.Chapter>) : Function1<Int, Any?> {
    private val list = items
    private val contentTypeOf = NullKeyLambda

    override fun invoke(index: Int): Any? {
        return contentTypeOf(list[index])
    }
}

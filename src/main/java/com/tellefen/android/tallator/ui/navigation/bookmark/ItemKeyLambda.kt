/*
 * Turns a row index into the id of the question at that position through QuestionKeyLambda; the
 * index must be within items or the lookup throws.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal class ItemKeyLambda(
    private val items: List<BookmarkEntity>,
) : Function1<Int, Any?> {
    private val key: Function1<BookmarkEntity, Any?> = QuestionKeyLambda

    override fun invoke(index: Int): Any? = key(items[index])
}

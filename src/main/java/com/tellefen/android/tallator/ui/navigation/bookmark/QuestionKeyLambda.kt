/*
 * Returns a bookmarked question's id as its key, so ItemKeyLambda keys rows by question id rather
 * than by position.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.tallator.database.entity.BookmarkEntity

internal object QuestionKeyLambda : Function1<BookmarkEntity, Any?> {
    public override fun invoke(question: BookmarkEntity): Any? = question.id
}

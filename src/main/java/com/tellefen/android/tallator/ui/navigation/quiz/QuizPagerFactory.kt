/*
 * Acts as a no-argument factory that builds a fresh paging source on every call.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.paging.PYQQuizzesPagingSource

internal object QuizPagerFactory : () -> PYQQuizzesPagingSource {
    override fun invoke(): PYQQuizzesPagingSource {
        return PYQQuizzesPagingSource()
    }
}

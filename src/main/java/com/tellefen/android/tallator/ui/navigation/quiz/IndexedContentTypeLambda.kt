package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.models.QuizSummary

// Maps a lazy list index to the content type of the item at that index.
internal class IndexedContentTypeLambda(private val items: List<QuizSummary>) : (Int) -> Any? {
    private val contentType = NullResultFunction
    /**
     * Throws if i is outside items, so indices must come from this list.
     */
    override operator fun invoke(i: Int): Any? = contentType(items[i])
}

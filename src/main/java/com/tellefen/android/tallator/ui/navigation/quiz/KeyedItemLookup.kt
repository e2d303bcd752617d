/*
 * Maps a list position to the key QuizItemKeyLambda computes for the item at that index; a
 * non-Number argument fails the cast.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

internal class KeyedItemLookup(val items: List<Any?>) : (Any?) -> Any? {
    private val key: (Any?) -> Any? =
        QuizItemKeyLambda

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return key.invoke(item)
    }
}

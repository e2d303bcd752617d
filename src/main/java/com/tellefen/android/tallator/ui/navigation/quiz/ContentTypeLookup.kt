/*
 * Maps a list position to a content type: the Number argument indexes items, and
 * NullContentTypeLambda turns every item into null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

internal class ContentTypeLookup(val items: List<Any?>) : (Any?) -> Any? {
    private val contentType: (Any?) -> Any? =
        NullContentTypeLambda

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return contentType.invoke(item)
    }
}

/*
 * Maps a list index to whatever contentType returns for the item at that index.
 */
package com.tellefen.android.tallator.ui.navigation

class IndexedContentTypeLambda(private val items: List<*>) : (Int) -> Any? {

    val contentType: (Any?) -> Any? = ReturnNullLambda

    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

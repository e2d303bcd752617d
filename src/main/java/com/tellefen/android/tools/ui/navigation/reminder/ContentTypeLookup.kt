/*
 * Maps a list index to its item's content type through NullMapper, so every index yields null.
 */
package com.tellefen.android.tools.ui.navigation.reminder

class ContentTypeLookup(items: List<Any?>) : (Int) -> Any? {
    private val contentType: (Any?) -> Any? = NullMapper
    private val items: List<Any?> = items

    override fun invoke(index: Int): Any? = contentType(items[index])
}

/*
 * Gives a list slot's content type by passing the item at that index to NullResultFunction.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class ContentTypeItemKey(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = NullResultFunction.invoke(items[index])
}

package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/**
 * Maps a list index to the key ItemKeyFunction gives that item. The index must be within items.
 */
class PageItemKey(private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = ItemKeyFunction.invoke(items[index])
}

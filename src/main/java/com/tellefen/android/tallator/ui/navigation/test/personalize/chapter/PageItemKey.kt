/*
 * Gives each list slot a stable key, the item's PersonalizedQuestionType id, through
 * ItemKeyFunction.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class PageItemKey(private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = ItemKeyFunction.invoke(items[index])
}

/** A question type's key: its id. */
object ItemKeyFunction : (Any?) -> Any {
    /**
     * Any other item type, or null, makes the cast throw.
     */
    override fun invoke(item: Any?): Any = (item as com.tellefen.android.tallator.models.PersonalizedQuestionType).id
}

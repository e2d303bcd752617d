package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/**
 * Indexes outside items throw instead of returning null.
 */
class ItemAtIndex(private val items: List<Any>) : (Int) -> Any? {

    // All items share one content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/** A content type for each item in the list. */
class ItemTypeIndexer(private val items: List<*>) : (Int) -> Any? {
    /**
     * An index outside items throws, and the result is always null.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])

    private val contentType: (Any?) -> Any? = NullContentType.getInstance()
}

/*
 * Supplies a content type for each lazy-list index by handing the index to NullResultProvider; the
 * items list is never read.
 */
package com.tellefen.android.tests.ui.navigation

class LazyItemContentTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return NullResultProvider.invoke(index)
    }
}

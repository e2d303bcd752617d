/*
 * Looks up items[index] and returns null as its content type; an out-of-range index throws.
 */
package com.tellefen.android.tests.ui.navigation

class ContentTypeItemProvider(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return NullContentType.invoke(items[index])
    }
}

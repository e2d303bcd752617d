/*
 * Turns a list index into a content type by passing items[index] to NullResultLambda, so every
 * valid index yields null.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

/**
 * Lambda for indexed content type
 */
class IndexedContentTypeLambda(
    private val items: List<*>
) : Function1<Int, Any?> {
    private val contentType: Function1<Any?, Any?> = NullResultLambda

    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}

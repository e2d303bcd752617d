/*
 * Looks up items[index] and passes it to NullContentTypeFunction, so every valid index yields a
 * null content type.
 */
package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

internal class LazyContentTypeByIndexAlt(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    private val contentType: Function1<Any?, Any?> = NullContentTypeFunction
    override fun invoke(index: Int): Any? = contentType(items[index])
}

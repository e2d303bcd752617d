/*
 * Maps a lazy list index to items[index] and then through NullContentTypeLambda, so every index
 * yields null.
 */
package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

internal class LazyContentTypeByIndex(
    private val items: List<*>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    private val contentType: Function1<Any?, Any?> = NullContentTypeLambda
    override fun invoke(index: Int): Any? = contentType(items[index])
}

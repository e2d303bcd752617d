package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

/**
 * Same as NullContentTypeLambda: every item gets a null content type.
 */
internal object NullContentTypeFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

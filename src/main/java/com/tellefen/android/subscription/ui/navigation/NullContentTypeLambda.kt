package com.tellefen.android.subscription.ui.navigation

import kotlin.jvm.internal.Lambda

/**
 * Gives every item a null content type, so no item differs by type.
 */
internal object NullContentTypeLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

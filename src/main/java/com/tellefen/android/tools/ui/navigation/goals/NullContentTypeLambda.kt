/*
 * Returns null for any argument, so every item gets the same content type.
 */
package com.tellefen.android.tools.ui.navigation.goals

import kotlin.jvm.internal.Lambda

object NullContentTypeLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}

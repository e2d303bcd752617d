/*
 * A one-argument function object that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

object NullResultFunction : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        return null
    }

}

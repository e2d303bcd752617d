/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

object NullContentType : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = null

}

/*
 * Function that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}

/*
 * A single shared function object that ignores its argument and always returns null.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}

/*
 * Ignores its argument and always returns null; ItemContentTypeLambda uses it as the content type
 * of every topic.
 */
package com.tellefen.android.tools.ui.navigation.tracking

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}

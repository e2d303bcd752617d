/*
 * Ignores its argument and returns null, so every item shares one content type.
 */
package com.tellefen.android.theory.ui

internal object NullContentTypeLambda : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return null
    }
}

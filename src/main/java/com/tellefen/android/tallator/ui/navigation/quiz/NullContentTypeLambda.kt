/*
 * Returns null for any argument, so every lookup that ContentTypeLookup makes yields null.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

internal object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}

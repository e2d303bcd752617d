/*
 * Returns null for any argument. IndexedContentTypeLambda relies on it to give every item a null
 * content type.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

/**
 * Lambda for null result
 */
object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}

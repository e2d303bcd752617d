/*
 * Turns a list index into a key by passing items[index] to DefaultKeyLambda. An index outside the
 * list throws from List.get.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

/**
 * Lambda for indexed item keys
 */
class IndexedKeyLambda(
    private val items: List<*>
) : (Int) -> Any {
    private val key: Function1<Any?, Any?> = DefaultKeyLambda

    override fun invoke(index: Int): Any {
        return key(items.get(index))!!
    }
}

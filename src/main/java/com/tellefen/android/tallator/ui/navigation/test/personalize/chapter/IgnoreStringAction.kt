/*
 * Singleton String callback that does nothing with its argument.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

internal object IgnoreStringAction : (String) -> Unit {
    override fun invoke(it: String) {
        // Ignore
    }
}

/*
 * Stores a new language as the dialog's pending language and clears its blocking flag.
 */
package com.tellefen.android.tests.ui.dialogs

internal class ValueUpdateHandler(private val dialog: TestFinishedDialog) : (String) -> Unit {
    override fun invoke(newLang: String) {
        dialog.pendingLanguage.value = newLang
        dialog.isBlocking.value = false
    }
}

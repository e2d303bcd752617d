/*
 * Click handler that closes the language dialog without throwing if the host's state was already
 * saved.
 */
package com.tellefen.android.tests.ui.dialogs

class DismissDialogAction(private val dialog: ChangeLanguageDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}

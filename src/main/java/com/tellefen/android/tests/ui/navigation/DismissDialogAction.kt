/*
 * Function object that dismisses the given dialog, allowing state loss, when invoked.
 */
package com.tellefen.android.tests.ui.navigation

class DismissDialogAction(private val dialog: QuestionMapDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}

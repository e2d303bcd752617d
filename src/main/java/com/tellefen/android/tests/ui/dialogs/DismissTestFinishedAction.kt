/*
 * Function object that dismisses a TestFinishedDialog through dismissAllowingStateLoss when
 * invoked.
 */
package com.tellefen.android.tests.ui.dialogs

class DismissTestFinishedAction(private val dialog: TestFinishedDialog) :
    () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}

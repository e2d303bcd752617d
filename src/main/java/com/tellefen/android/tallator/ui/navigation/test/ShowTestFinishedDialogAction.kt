/*
 * Opens a new TestFinishedDialog in the parent fragment's child fragment manager under the tag
 * "test_finished_dialog"; requireParentFragment throws when there is no parent.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.tallator.ui.dialogs.TestFinishedDialog

class ShowTestFinishedDialogAction(private val fragment: TestNavigationFragment) : () -> Unit {

    override fun invoke() {
        TestFinishedDialog().show(fragment.requireParentFragment().childFragmentManager, "test_finished_dialog")
    }
}

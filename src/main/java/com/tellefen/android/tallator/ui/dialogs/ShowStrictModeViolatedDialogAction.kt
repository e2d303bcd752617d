package com.tellefen.android.tallator.ui.dialogs

import androidx.fragment.app.FragmentManager

/**
 * Observes [TestStrictModeViolatedDialog.StrictModeStateLiveData] for a strict-mode test screen:
 * when the strict conditions stop holding (the state turns false) it shows the violation dialog.
 * A true state is left to the dialog, which dismisses itself.
 */
class ShowStrictModeViolatedDialogAction(
    private val fragmentManager: FragmentManager
) : (Boolean) -> Unit {

    // The state last received; a false that repeats while the dialog is up shows no second one.
    private var lastState: Boolean? = null

    override fun invoke(state: Boolean) {
        // A dialog restored with the screen after a configuration change is already there.
        if (!state && lastState != false && fragmentManager.findFragmentByTag(TAG) == null) {
            TestStrictModeViolatedDialog().show(fragmentManager, TAG)
        }
        lastState = state
    }

    companion object {
        const val TAG = "strict_mode_violated_dialog"
    }
}

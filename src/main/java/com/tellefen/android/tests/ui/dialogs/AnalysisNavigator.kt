/*
 * Given a test id, passes the route "test-analysis/<id>" and options from NavOptionsBlock to
 * androidx.navigation.i_2.q, but only while the dialog is still added.
 */
package com.tellefen.android.tests.ui.dialogs

internal class AnalysisNavigator(private val dialog: TestFinishedDialog) : (String) -> Unit {
    override fun invoke(testId: String) {
        if (dialog.isAdded) {
            androidx.navigation.i_2.q(
                cc.b_2.g(dialog),
                "test-analysis/$testId",
                tf.c_2.q(NavOptionsBlock),
                4
            )
        }
    }
}

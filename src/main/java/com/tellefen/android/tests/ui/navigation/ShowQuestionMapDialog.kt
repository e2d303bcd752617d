/*
 * Opens a QuestionMapDialog carrying the stored index under "pos", shown on the given
 * FragmentManager with the tag "q_map_dialog".
 */
package com.tellefen.android.tests.ui.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

internal class ShowQuestionMapDialog(
    private val fm: FragmentManager,
    private val i: Int,
) : () -> Unit {
    override fun invoke() {
        QuestionMapDialog().apply {
            arguments = bundleOf("pos" to i)
        }.show(fm, "q_map_dialog")
    }
}

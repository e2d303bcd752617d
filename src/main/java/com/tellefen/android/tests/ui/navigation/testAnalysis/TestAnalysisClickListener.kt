/*
 * Click listener whose action code picks what a click does on the preview fragment: leave the
 * screen or step its progress back.
 */
package com.tellefen.android.tests.ui.navigation.testAnalysis

import android.view.View
import androidx.navigation.fragment.findNavController

class TestAnalysisClickListener(val fragment: TestAnalysisPreviewFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            // Action 0 pops the back stack; any other code lowers progress by one, so 3 becomes 2.
            0 -> fragment.findNavController().popBackStack()
            else -> fragment.viewModel.progress.value = fragment.viewModel.progress.value!! - 1
        }
    }

}

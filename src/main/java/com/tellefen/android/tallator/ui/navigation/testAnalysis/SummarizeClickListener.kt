package com.tellefen.android.tallator.ui.navigation.testAnalysis

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A group row's "View questions" ([kind] 5): shows the solutions of [item]'s questions, grouped
 * into correct, wrong and not attempted (TestItemSelectionCoroutine).
 */
class SummarizeClickListener(
    private val fragment: TestAnalysisGroupFragment.SingleGroupFragment,
    private val kind: Int,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            TestItemSelectionCoroutine(fragment, item)()
        }
    }
}

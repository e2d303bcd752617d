/*
 * Sets isExpanded to false first, then hands a TestMenuActionCoroutine for the test, the flow and
 * the fragment's context to a call tied to the view lifecycle owner. The state change therefore
 * happens before any of that work runs.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.u1_2
import com.tellefen.android.tests.models.TestModel

class TestExpandDismissAction(
    private val fragment: TestsHistoryFragment,
    private val flow: androidx.paging.compose.b_2<*>,
    private val test: TestModel,
    private val isExpanded: u1_2<Boolean>
) : () -> Unit {

    override fun invoke() {
        isExpanded.value = false
        // Read at invoke time; requireContext and viewLifecycleOwner throw if the fragment has no
        // context or view at that moment.
        val context = fragment.requireContext()
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        kotlinx.coroutines.i0_2.t(
            mf.s_2.o(viewLifecycleOwner), null, null,
            TestMenuActionCoroutine(test, flow, context, null), 3
        )
    }
}

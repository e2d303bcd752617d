/*
 * Hosts a Compose screen inside a dialog fragment for a finished test and shares the test view
 * model with its activity. onCreateView builds the ComposeView, and onViewCreated then ties
 * cancelability to the view model's savedState flow. The fields here are Compose state, so content
 * that reads them recomposes when they change.
 */
package com.tellefen.android.tests.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.cashfree.pg.core.R
import com.tellefen.android.core.extensions.collectInScope
import com.tellefen.android.core.extensions.launchInLifecycle
import com.tellefen.android.core.extensions.themeColor
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.google.accompanist.themeadapter.material.MdcTheme

class TestFinishedDialog : AppCompatDialogFragment() {

    /**
     * Scoped to the activity, so this dialog sees the same TestViewModel instance as the screen
     * that opened it.
     */
    val viewModel by activityViewModels<TestViewModel>()

    val isBlocking = mutableStateOf(false)
    var message by mutableStateOf<String?>(null)
    /**
     * Stored by ValueUpdateHandler: while set, the content shows it in place of the stats and the
     * button reads retry; SubmitTestFunction clears it.
     */
    val pendingLanguage = mutableStateOf<String?>(null)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The theme must resolve colorSurface, otherwise the non-null assertion throws when the
        // view is created.
        composeView.setBackgroundColor(requireContext().themeColor(R.attr.colorSurface)!!)
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the view detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            MdcTheme {
                TestFinishedContent()
            }
        }
        return composeView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchInLifecycle {
            viewModel.savedState.collectInScope(this) {
                // While savedState is true the dialog cannot be cancelled by back or outside taps;
                // false makes it cancellable again.
                isCancelable = !it
            }
        }
    }


}

/*
 * Bottom sheet that shows the question map of a test analysis. It gets the activity-scoped
 * TestAnalysisViewModel, the same instance that TestAnalysisFragment loads, so it shows the
 * analysis already loaded there. Its Compose content runs with that view model as receiver and is
 * handed the dialog itself.
 */
package com.tellefen.android.tests.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.tellefen.android.core.extensions.getColorFromAttr
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme

class QuestionMapDialog : EGBottomSheetDialogFragment() {

    private val viewModel by activityViewModels<TestAnalysisViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it ends with the
            // dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Only dark themes get an explicit opaque background, taken from colorBackground; the
            // !! throws if that lookup returns null.
            if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                setBackgroundColor(requireContext().getColorFromAttr(android.R.attr.colorBackground)!!)
            }
            setContent {
                MdcTheme {
                    with(viewModel) {
                        QuestionMapDialogContent(this@QuestionMapDialog)
                    }
                }
            }
        }
    }
}

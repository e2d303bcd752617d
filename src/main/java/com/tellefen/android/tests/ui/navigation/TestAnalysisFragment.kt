package com.tellefen.android.tests.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.google.accompanist.themeadapter.material.MdcTheme

class TestAnalysisFragment : Fragment() {
    private val viewModel: TestAnalysisViewModel by activityViewModels()

    companion object {
        const val initialValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analysisViewModel = viewModel
        // A missing "id" argument becomes an empty string and is still passed to load.
        val id = requireArguments().getString("id", "")
        // Started in onCreate rather than onCreateView, so recreating the view does not reload. It
        // runs on the activity-scoped view model's scope, so it outlives this fragment.
        analysisViewModel.analysis.load(analysisViewModel.viewModelScope, bundleOf("id" to id))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = remember { findNavController() }
                // Dialogs shown through this manager become children of this fragment.
                val suggestionDialogFragmentManager = remember { childFragmentManager }
                MdcTheme {
                    with(viewModel) {
                        TestAnalysisContent(navController, suggestionDialogFragmentManager)
                    }
                }
            }
        }
    }
}

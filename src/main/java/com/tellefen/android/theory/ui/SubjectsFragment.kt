/*
 * Hosts the subject list as a Compose screen and refetches the subjects on each resume. The nested
 * view model holds only a MutableStateFlow of UI state, which starts as Initialized. The fragment
 * writes to it from a coroutine in the view model's scope, and SubjectsContent collects it through
 * the result alias. Because the fetch runs in onResume, returning to the screen triggers a new
 * request while the previous state stays shown. This code never sets a Loading state.
 */
package com.tellefen.android.theory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.Initialized
import com.tellefen.android.core.ui.Success
import com.tellefen.android.core.ui.Error
import com.tellefen.android.metadata.ContentRepository
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class SubjectsFragment : Fragment() {

    val viewModel by viewModels<SubjectsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    SubjectsContent(this@SubjectsFragment)
                }
            }
        }
    }

    class SubjectsViewModel : ViewModel() {
        /**
         * Success carries whatever fetchSubjects returns, typed only as Any.
         */
        val resultFlow = MutableStateFlow<UiState<Any, Exception>>(UiState.Initialized())
        /**
         * Refers to the same mutable object as resultFlow, not a read-only view.
         */
        val result = resultFlow
    }

    override fun onResume() {
        super.onResume()
        // Reload the subjects every time the screen becomes visible
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            try {
                viewModel.resultFlow.value = UiState.Success(ContentRepository.fetchSubjects())
            } catch (e: ServiceException) {
                viewModel.resultFlow.value = UiState.Error(e)
            }
        }
    }
}

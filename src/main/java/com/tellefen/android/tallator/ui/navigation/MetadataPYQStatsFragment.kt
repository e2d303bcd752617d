/*
 * A fragment shows stats through Compose, backed by a view model whose state flow starts in the
 * loading state. On each resume it reads the required "id" argument and launches
 * LoadMetadataStatsContinuation with the view model and that id in the view model's scope. The
 * composable gets the fragment itself.
 */
package com.tellefen.android.tallator.ui.navigation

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
import com.tellefen.android.core.extensions.resolveColorAttr
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.exam.catalog.PyqItem
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MetadataPYQStatsFragment : Fragment() {

    internal val viewModel by viewModels<StatsViewModel>()

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        return ComposeView(context).apply {
            // Only dark themes paint an explicit background.
            if (context.resources.getBoolean(R.bool.isDarkTheme)) {
                val backgroundColor = context.resolveColorAttr(android.R.attr.colorBackground)
                // Throws if the attribute resolves to no color.
                setBackgroundColor(backgroundColor!!)
            }
            // Ties disposal to the fragment's view lifecycle rather than window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    YearStatsContent(this@MetadataPYQStatsFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val statsViewModel = viewModel
        // A missing "id" throws here, before any load starts.
        val id = requireArguments().getString("id")!!
        // Every resume starts another load, and it is cancelled only when the view model is
        // cleared.
        statsViewModel.viewModelScope.launch {
            LoadMetadataStatsContinuation(statsViewModel, id)(this)
        }
    }

    // endregion Lifecycle

    class StatsViewModel : ViewModel() {
        val state = MutableStateFlow<UiState<PyqItem, ServiceException>>(UiState.loading())
        /**
         * Read-only view of state.
         */
        val stateFlow: StateFlow<UiState<PyqItem, ServiceException>> = state
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

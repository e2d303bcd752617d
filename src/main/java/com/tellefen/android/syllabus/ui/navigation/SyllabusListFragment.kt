/*
 * Hosts the syllabus screen in a ComposeView and owns the view model that loads the syllabus list.
 * The fragment builds the view, themes it with MdcTheme and passes both itself and the view to
 * SyllabusScreenContent. The view model starts its load once, at construction, so the request
 * outlives view recreation.
 */
package com.tellefen.android.syllabus.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppPreferences
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.UiState
import com.google.accompanist.themeadapter.material.MdcTheme
import syllabusdata.SyllabusRepository

class SyllabusListFragment : Fragment() {
    internal val viewModel: SyllabusViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view lifecycle is destroyed,
            // matching onDestroyView rather than window detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    SyllabusScreen(this@SyllabusListFragment, this)
                }
            }
        }
    }

    // Holds the syllabus list and starts loading it as soon as it is created.
    class SyllabusViewModel : ViewModel() {
        private val state = MutableLiveData(UiState.Factory.loading<Any>())

        /**
         * Preferences are read inside fetch, so every fetch uses the values current at that
         * moment; both lambda arguments are ignored.
         */
        val syllabus = UiResource(
            scope = null,
            fetch = { _, _ ->
                val token = AppPreferences.getBearerToken()
                val projectId = AppPreferences.getProjectId()
                val apiBase = AppPreferences.getApiBaseUrl()
                SyllabusRepository.api.fetch(token, projectId, apiBase)
            }
        )

        /**
         * Property initializers run in declaration order before this block, so syllabus already
         * exists here; placing the block above it would call load on null.
         */
        init {
            // viewModelScope is cancelled when the ViewModel is cleared
            syllabus.load(viewModelScope)
        }
    }
}

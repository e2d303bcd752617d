/*
 * Hosts a Compose screen in a fragment, backed by a nested view model that holds two state flows:
 * one for the exam's chapter groups and one for its tracking subjects. Each onResume launches
 * refreshStatus on the IO dispatcher. The first pass resolves the exam id and fetches both lists.
 * Later settled passes reload only the subjects, which relies on examId having been set.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ContentRepository
import com.tellefen.android.tools.TrackingClient
import com.google.accompanist.themeadapter.material.MdcTheme
import extensions.isStateSettled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import preferences.AppPreferences

class TrackingHomeFragment : Fragment() {
	private val viewModel by viewModels<ViewModel>()
	internal val homeViewModel get() = viewModel

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ComposeView(requireContext()).apply {
		// The composition is released when the fragment's view lifecycle is destroyed, not when
		// the view is detached.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			MdcTheme {
				HomeContent(fragment = this@TrackingHomeFragment)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		with(viewModel) {
			// The launch runs in viewModelScope, so it outlives a pause. Each resume starts
			// another launch, so refreshes can overlap.
			viewModelScope.launch(Dispatchers.IO) {
				refreshStatus()
			}
		}
	}

	internal class ViewModel : androidx.lifecycle.ViewModel() {
		private val statusState = MutableStateFlow<UiState<List<Any?>, ServiceException?>>(UiState.Factory.loading())
		val status: StateFlow<UiState<List<Any?>, ServiceException?>> = statusState
		private val loadState = MutableStateFlow<UiState<List<Any?>, ServiceException?>>(UiState.Factory.loading())
		val loadStateFlow: StateFlow<UiState<List<Any?>, ServiceException?>> = loadState
		/**
		 * Set only when an exam is found. Reading it earlier throws
		 * UninitializedPropertyAccessException, so loadTrackingStatus must not run first.
		 */
		lateinit var examId: String

		suspend fun refreshStatus() {
			// After the first settled result, only the tracking subjects are reloaded; the exam
			// and chapter groups are not fetched again.
			// An exam not yet known (none found, or its fetch failed) is looked up again.
			if (statusState.value.isStateSettled() && ::examId.isInitialized) {
				loadTrackingStatus()
				return
			}
			try {
				val exam = ContentRepository.getExam(
					examKey = AppPreferences.getExamKey(),
					countryKey = AppPreferences.getCountryKey(),
					languageKey = AppPreferences.getLanguageKey(),
				)
				// With no exam, both flows settle as empty successes and examId stays unset, so
				// the next refresh comes back to this lookup.
				if (exam == null) {
					statusState.value = UiState.Factory.success(data = emptyList())
					loadState.value = UiState.Factory.success(data = emptyList())
					return
				} else {
					examId = exam.metaId
					// Subjects load before the groups are fetched. loadTrackingStatus catches its
					// own ServiceException, so a subjects failure does not stop the groups fetch.
					loadTrackingStatus()
				}
				val groups = ContentRepository.getChapterGroups(
					examKey = AppPreferences.getExamKey(),
					countryKey = AppPreferences.getCountryKey(),
					languageKey = AppPreferences.getLanguageKey(),
					categoryKey = "tracking",
				)
				statusState.value = UiState.Factory.success(data = groups)
			} catch (exception: ServiceException) {
				// A failure from getExam or getChapterGroups lands here. loadState is left as it
				// was, for example still loading if getExam threw.
				statusState.value = UiState.Factory.error(exception = exception)
			}
		}

		// Once data has been shown, failures are retried silently after a short delay.
		suspend fun loadTrackingStatus() {
			// Loading is shown only before the first settled value, so a later reload keeps the
			// previous data visible.
			if (loadState.value.isStateSettled().not()) {
				loadState.value = UiState.Factory.loading()
			}
			try {
				val subjects = TrackingClient.instance.getSubjects(examId = examId)
				loadState.value = UiState.Factory.success(data = subjects)
			} catch (exception: ServiceException) {
				if (loadState.value.isStateSettled().not()) {
					loadState.value = UiState.Factory.error(exception = exception)
				} else {
					delay(500)
					loadTrackingStatus()
				}
			}
		}
	}
}

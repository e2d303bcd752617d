/*
 * Shows one subject's chapters as a Compose screen. onCreate reads the required "subject" argument
 * and asks the nested view model to load. The view model posts Loading, then either Success with
 * the fetched list or Error, into a LiveData that starts as Initialized and that ChaptersContent,
 * built from this fragment, reads. Loading starts in onCreate rather than in a view callback. So
 * it runs once for each fragment creation, before any view exists.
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
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.catalog.Chapter
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.Initialized
import com.tellefen.android.core.ui.Loading
import com.tellefen.android.core.ui.Success
import com.tellefen.android.core.ui.Error
import com.tellefen.android.metadata.ContentRepository
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppPreferences

class ChaptersFragment : Fragment() {

    internal val viewModel by viewModels<ChaptersViewModel>()

    internal lateinit var subject: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no arguments bundle was set. The !!
        // throws NullPointerException when the bundle lacks "subject".
        subject = requireArguments().getString(
            "subject",
        )!!
        viewModel.load(subject)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    ChaptersContent(this@ChaptersFragment)()
                }
            }
        }
    }

    class ChaptersViewModel : ViewModel() {

        /** The chapters, under the name the screen collects them by. */
        val resultFlow get() = chapters

        val chapters = MutableLiveData<UiState<List<Chapter>, ServiceException>>(
            UiState.Initialized()
        )

        fun load(subject: String) {
            // postValue delivers on the main thread later. If Success is posted before Loading is
            // delivered, observers may see only the latest value.
            chapters.postValue(UiState.Loading())
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    // The class number, batch and group type come from AppPreferences at the time
                    // of each call. The type is fixed as "notes".
                    val data = ContentRepository.fetchChapters(
                        AppPreferences.getChapterGroupsType(),
                        AppPreferences.getClassNumber(),
                        AppPreferences.getBatch(),
                        subject,
                        type = "notes"
                    )

                    chapters.postValue(UiState.Success(data))
                } catch (e: ServiceException) {
                    chapters.postValue(UiState.Error(e))
                }
            }
        }
    }
}

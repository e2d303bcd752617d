/*
 * Shows one chapter's formulas. onCreate starts loading them by id. While the view exists, the
 * fragment watches the view model's state: it shows or hides a progress indicator, passes loaded
 * formulas to prepareFormulasContinuation, or shows the error controller. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.tellefen.android.formula.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import model.Formula
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerBuilderConsumer
import com.tellefen.android.design.views.errorController
import com.tellefen.jeemainpreparation.app.R
import databinding.FormulasBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class FormulasFragment : Fragment() {
    internal val viewModel: FormulasViewModel by viewModels()
    /**
     * The view is read only through .value inside the view-lifecycle collector, where
     * requireView() has a view to return.
     */
    private val errorController = errorController(
        ErrorController.Config(actionTextResId = R.string.action_retry, actionListener = {})
    ) { requireView() }
    internal var binding: FormulasBinding? = null

    class FormulasViewModel : ViewModel() {
        val languageLazy = lazy { MutableStateFlow("en") }
        /**
         * Starts as loading, and onCreate checks it before fetching.
         */
        val uiState = MutableStateFlow<UiState<List<Formula>, ServiceException?>>(UiState.loading())
        val state get() = uiState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id argument is required, and a missing one throws here.
        val id = requireArguments().getString("id")!!
        // Skips the fetch only when a success is already held, for example after the view model
        // outlives a recreated fragment; loading and error states both fetch again.
        if (!viewModel.uiState.value.state.isSuccess) viewModel.viewModelScope.launch { getFormulasContinuation(viewModel, id) }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = inflater.inflate(R.layout.formula_list, container, false)
        binding = FormulasBinding.bind(views)
        return requireNotNull(binding).root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // release the WebViews hosted in the container
        binding?.layout?.run {
            (0 until childCount).mapNotNull { getChildAt(it) as? WebView }.forEach(WebView::destroy)
        }
        // Set to null so that any later emission reaches only safe calls that do nothing.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.launchOnLifecycle {
            // combine emits when either the state or the language changes, so switching language
            // redraws the screen even though the language value is ignored.
            viewModel.state.combine(viewModel.languageLazy.value) { state, language -> state to language }
                .collect { (uiState, _) ->
                    errorController.value.hide()
                    binding?.indicator?.visibility = if (uiState.state.isLoading) View.VISIBLE else View.GONE
                    when {
                        uiState.state.isSuccess -> {
                            (uiState.data ?: emptyList()).run {
                                // The indicator is shown again while prepareFormulasContinuation
                                // handles the list, and a null list is treated as empty.
                                binding?.indicator?.visibility = View.VISIBLE
                                viewLifecycleOwner.lifecycleScope.launch { prepareFormulasContinuation(this@run, this@FormulasFragment) }
                            }
                        }

                        uiState.state.isError -> errorController.value.configure(ErrorControllerBuilderConsumer)
                    }
                }
        }
    }
}

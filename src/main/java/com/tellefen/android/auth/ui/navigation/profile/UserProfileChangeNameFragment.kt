/*
 * Hosts the change-name form in a Compose view styled with MdcTheme and reacts to the result
 * LiveData of its nested ViewModel: on success it shows a toast and navigates up, and on error it
 * shows a toast with the error message.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isSuccess

class UserProfileChangeNameFragment: Fragment() {
    val viewModel by viewModels<ChangeNameViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the destruction of the fragment's view lifecycle
        // rather than to the view detaching from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            MdcTheme {
                ChangeNameFormContent(this@UserProfileChangeNameFragment)()
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
        // each new observation first receives the latest value.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {uiState: UiState<Any, ServiceException> ->
            with(uiState.state) {
                if (isSuccess) {
                    Toast.makeText(requireContext(), "Successful", Toast.LENGTH_LONG).show()
                    findNavController().navigateUp()
                } else if (isError) {
                    // Falls back to the generic unknown-error string when there is no error or the
                    // error has no message.
                    Toast.makeText(requireContext(), uiState.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    class ChangeNameViewModel : ViewModel() {
        /**
         * The observer ignores any state that is neither success nor error.
         */
        val resultLiveData = MutableLiveData<UiState<Any, ServiceException>>(UiState.Factory.initialized())
    }
}

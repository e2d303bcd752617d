package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.launch
import status.isFailed
import utils.isPrepared
import utils.isPreparing

class PrepareFragment : Fragment() {
    private var selectedId: Long = 0

    private val viewModel: ChaptersFragment.ChaptersViewModel by activityViewModels()

    private val searchQuery = mutableStateOf("")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ICourseTheme {
                    PrepareFragmentContent()
                }
            }
        }
    }

    @Composable
    private fun PrepareFragmentContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(text = "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view does not get a second observer.
        viewModel.statusState.observe(viewLifecycleOwner) { state ->
            val progressDialogFragment = childFragmentManager.findFragmentByTag("pg")
            (progressDialogFragment as DialogFragment?)?.dismissAllowingStateLoss()

            if (state.isPreparing()) {
                // The "pg" tag is how the next state update finds this dialog again.
                ProgressDialogFragment.newInstance(
                    title = "Please wait! questions are getting ready"
                ).show(childFragmentManager, "pg")
            }

            if (state.isPrepared()) {
                // Launched in the view's scope, so the navigation is cancelled if the view is
                // destroyed before it runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    findNavController()
                        .navigate(R.id.EditFragment)
                }
            } else if (state.state.isFailed()) {
                // If there is no error or no message, the toast shows the generic unknown-error
                // text.
                val error = state.error as ServiceException?
                Toast.makeText(
                    requireContext(),
                    error?.message
                        ?: getString(R.string.http_unknown_error_description),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}

/*
 * Shows the test navigation screen as a themed ComposeView and links the activity-scoped
 * TestViewModel to a fragment-scoped TestNavigationViewModel. onCreate hands the shared view model
 * over only while hasTestViewModel is false. onViewCreated then collects the shared activeQuestion
 * through UiStateCollector, which sets isOnline and, on success, refreshes the navigation view
 * model.
 */
package com.tellefen.android.tests.ui.navigation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.y2_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tellefen.android.core.extensions.collectIn
import com.tellefen.android.core.extensions.launchWithLifecycle
import com.tellefen.android.core.extensions.resolveColorAttribute
import com.tellefen.android.tests.ui.viewmodels.TestViewModel
import com.google.accompanist.themeadapter.material.MdcTheme
import wh.c_2

class TestNavigationFragment : Fragment() {

    /**
     * Starts false, and UiStateCollector sets it true only when a state succeeds and the context
     * reports a connection.
     */
    internal val isOnline = mutableStateOf(false)

    private val sharedViewModel: TestViewModel by activityViewModels()

    internal val fragmentViewModel: TestNavigationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(fragmentViewModel) {
            val shared = sharedViewModel
            // Because of this guard, an existing navigation view model keeps the reference it was
            // first given.
            if (!hasTestViewModel) {
                testViewModel = shared
                c_2.b().i(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        val background = requireContext().resolveColorAttribute(android.R.attr.colorBackground)
        // The !! throws if resolveColorAttribute returns null.
        view.setBackgroundColor(background!!)
        view.setViewCompositionStrategy(y2_2.b_2.a)
        view.setContent {
            MdcTheme {
                NavigationContent(fragment = this@TestNavigationFragment, view)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.launchWithLifecycle {
            sharedViewModel.activeQuestion.collectIn(this, UiStateCollector(fragment = this@TestNavigationFragment))
        }
    }
}

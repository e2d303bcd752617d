/*
 * Hosts the create-or-update reminder screen as Compose content inside a fragment. MdcTheme passes
 * the View-based Material theme into Compose.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.MdcTheme

class CreateOrUpdateFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed. In a fragment
        // that is the view lifecycle, so the composition can end while the fragment stays on the
        // back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MdcTheme {
                // CreateOrUpdateContent, built with this fragment, returns a callable that is
                // invoked here at once to emit the screen.
                CreateOrUpdateContent(this@CreateOrUpdateFragment)()
            }
        }
    }
}

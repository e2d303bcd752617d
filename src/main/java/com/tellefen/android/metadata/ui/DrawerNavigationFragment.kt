/*
 * Hosts DrawerNavigationContent as Compose UI inside a fragment, and keeps a navigation
 * destination listener registered only while the fragment's view exists. onCreateView returns a
 * ComposeView themed by MdcTheme. onViewCreated then registers a DestinationChangedListener with
 * the nav controller, and onDestroyView removes that same instance, so the two calls must stay
 * paired.
 */
package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.accompanist.themeadapter.material.MdcTheme

class DrawerNavigationFragment : Fragment() {

    /**
     * Compose state that starts empty; with structural equality, writing an equal string triggers
     * no recomposition.
     */
    val query = mutableStateOf("", structuralEqualityPolicy())

    private var destinationChangedListener: DestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Compose skips this content on recomposition when nothing it reads has changed,
                // so the drawer content is not emitted again.
                MdcTheme {
                    DrawerNavigationContent(this@DrawerNavigationFragment)()
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = DestinationChangedListener(0, this)
        destinationChangedListener = listener
        findNavController().addOnDestinationChangedListener(listener)
    }

    override fun onDestroyView() {
        // Removes the exact instance registered in onViewCreated, and clearing the field means a
        // later view creation registers a fresh listener rather than reusing a stale one.
        destinationChangedListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        destinationChangedListener = null
        super.onDestroyView()
    }
}

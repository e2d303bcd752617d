/*
 * Hosts OurAppsListContent as Compose UI inside a fragment: onCreateView returns a ComposeView
 * that renders it under MdcTheme, given this fragment. The composition is disposed when the view
 * tree's lifecycle is destroyed, so it lives as long as the fragment's view, not the fragment
 * instance.
 */
package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.MdcTheme


class OurAppsFragment : Fragment() {

    data class App(
        val icon: String,
        val title: String,
        val id: String
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    OurAppsListContent(this@OurAppsFragment)()
                }
            }
        }
        return view
    }
}

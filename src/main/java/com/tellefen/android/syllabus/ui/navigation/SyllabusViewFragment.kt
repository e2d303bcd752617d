/*
 * Shows one syllabus item as a padded column with the title in h6 style and the code below it,
 * both read from the fragment's arguments.
 */
package com.tellefen.android.syllabus.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.MdcTheme

/** One syllabus item, as its route syllabus-view/{title}/{code} names it: its title and code. */
class SyllabusViewFragment : Fragment() {
    /**
     * Returns a ComposeView instead of inflating a layout, so the whole screen is Compose content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // MdcTheme reads the Material Components theme of the context, so the Compose
                // colours and type follow the app's XML theme.
                MdcTheme {
                    Column(Modifier.padding(16.dp)) {
                        // requireArguments throws if the fragment has no arguments bundle; a
                        // missing "title" key alone just shows an empty line.
                        Text(requireArguments().getString("title").orEmpty(), style = MaterialTheme.typography.h6)
                        Text(requireArguments().getString("code").orEmpty())
                    }
                }
            }
        }
}

/*
 * Shows a chapter's topics. onCreate passes the "metaId" argument to the ViewModel's resource
 * under the key "id", and the loader fetches that chapter's topics with "pq" as the asking screen.
 * The Compose content reads the resource and calls renderTopic for each topic, which subclasses
 * override.
 */
package com.tellefen.android.metadata.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.exam.catalog.ChapterTopic
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.isLoaded
import com.tellefen.android.metadata.EGMetadata

/** A chapter's topics, by the chapter's metaId (argument "metaId"); subclasses draw each topic. */
open class ChapterTopicsFragment : Fragment() {

    /**
     * Keeps the topics across configuration changes. Each fragment instance gets its own copy.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * The loader needs "id" in its bundle. Without it, the non-null assertion throws inside
         * the loader.
         */
        val topics = UiResource<List<ChapterTopic>> { _, bundle -> EGMetadata.getChapterTopics(bundle.getString("id")!!, "pq") }
    }

    /**
     * The name topicsViewModel avoids a clash with subclasses that declare their own viewModel.
     */
    val topicsViewModel by viewModels<ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the request when the resource already reports loaded, so a recreated fragment
        // reuses the topics it has.
        if (!isLoaded(topicsViewModel.topics.stateFlow.value.status)) {
            // Renames the argument "metaId" to the "id" key the loader reads. requireArguments
            // throws if the fragment was created without arguments.
            topicsViewModel.topics.load(topicsViewModel.viewModelScope, bundleOf("id" to requireArguments().getString("metaId")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The content is built from the fragment so it can reach topicsViewModel and
                    // renderTopic.
                    ChapterTopicsScreenContent(this@ChapterTopicsFragment)()
                }
            }
        }

    // Draws nothing by default.
    @Composable
    open fun renderTopic(topic: ChapterTopic) {
    }
}

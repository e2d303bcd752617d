/*
 * Draws the quiz's question palette as a grid of numbered buttons. Its questions come from the
 * parent fragment's QuizViewModel, which ownerProducer shares with the quiz screen. A tap posts
 * the question's position on the default EventBus. isNavigationVisible decides whether the grid is
 * drawn at all.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.ui.QuestionViewPagerEvent
import org.greenrobot.eventbus.EventBus

/**
 * The quiz's question palette in the end drawer: one button per question; a tap shows that
 * question in the quiz's pager (QuestionViewPagerEvent, which closes the drawer).
 */
class NavigationFragment : Fragment() {

    /** The quiz screen's view model, whose questions the palette lists. */
    val testViewModel: QuizFragment.QuizViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** Whether the palette shows; set again each time the drawer closes. */
    val isNavigationVisible = MutableLiveData(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle ends, so a recreated view
            // starts a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    val state by testViewModel.stateFlow.collectAsState()
                    // The initial true matches the LiveData's starting value, so the grid shows on
                    // the first frame.
                    val visible by isNavigationVisible.observeAsState(true)
                    // Until the quiz state carries data the list is empty and the grid has no
                    // buttons.
                    val questions = state.data?.questions.orEmpty()
                    // Adaptive(56.dp) fits as many columns of at least 56dp as the width allows.
                    // For example, a 300dp drawer minus 16dp of padding leaves 284dp, which gives
                    // 5 columns.
                    if (visible) LazyVerticalGrid(columns = GridCells.Adaptive(56.dp), contentPadding = PaddingValues(8.dp)) {
                        // position is zero-based, so the button labelled "1" posts position 0.
                        itemsIndexed(questions) { position, _ ->
                            OutlinedButton(onClick = { EventBus.getDefault().post(QuestionViewPagerEvent(position)) }) {
                                Text((position + 1).toString())
                            }
                        }
                    }
                }
            }
        }
}

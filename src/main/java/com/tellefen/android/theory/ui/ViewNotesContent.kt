/*
 * Builds the notes screen for a ViewNotesFragment.NavFragment. It reads chaptersState from the
 * fragment's view model through lb.d_2.N and passes the current UiState to both ErrorView and
 * ErrorControllerCompose. ErrorControllerCompose's config pairs R.string.action_retry with
 * NavFragmentRefreshLambda(fragment). Only when DeviceUtils.isSuccess accepts the state does it
 * also add the lazy column that NotesLazyColumnContent fills.
 */
package com.tellefen.android.theory.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R
import util.DeviceUtils

internal class ViewNotesContent(
    private val fragment: ViewNotesFragment.NavFragment
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x0000000b) == 0x00000002 && composer.x()) {
            composer.e()
        } else {
            val defaultShape: u.h_2 = u.i_2.a
            // scrollState is a u.h_2 built from u.c_2.a of 50, 0, 0 and 50, the same type as
            // defaultShape; it is handed to NotesLazyColumnContent.
            val scrollState: u.h_2 = u.h_2(
                u.c_2.a(50),
                u.c_2.a(0),
                u.c_2.a(0),
                u.c_2.a(50)
            )
            // The cast throws ClassCastException if the fragment's view model is not a
            // ViewNotesFragment.ViewModel.
            val chapterStateHolder: u1_2<UiState<List<ViewNotesFragment.NavItem>, ServiceException>> = lb.d_2.N(
                (fragment.viewModel.value as ViewNotesFragment.ViewModel).chaptersState,
                composer
            )
            val modifier = androidx.compose.ui.f_2.a_2.c

            ErrorView(
                l2_2.d(modifier),
                chapterStateHolder.value,
                composer,
                0x00000046,
                0x00000000
            )

            ErrorControllerCompose(
                l2_2.d(modifier),
                chapterStateHolder.value,
                ErrorController.ComposeConfig(
                    null,
                    null,
                    R.string.action_retry,
                    null,
                    NavFragmentRefreshLambda(fragment)
                ),
                composer,
                0x00000246,
                0x00000000
            )
            // In loading and error states only the two error views are emitted; the holder itself,
            // not its value, goes to NotesLazyColumnContent, so that class reads the state when it
            // runs.
            if (DeviceUtils.isSuccess(chapterStateHolder.value)) {
                androidx.compose.foundation.lazy.c_2.a(
                    l2_2.d(modifier),
                    null,
                    y1_2.a(0.0f, 6f, 0x00000001),
                    false,
                    androidx.compose.foundation.layout.e_2.g(8f),
                    null,
                    null,
                    false,
                    NotesLazyColumnContent(chapterStateHolder, scrollState, fragment),
                    composer,
                    0x00006186,
                    0x000000ea
                )
            }
        }
    }
}

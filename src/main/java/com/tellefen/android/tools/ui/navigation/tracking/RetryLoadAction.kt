/*
 * Reloads chapter data by passing the "sid" and "id" fragment arguments to the chapter view model,
 * and either argument missing throws a NullPointerException.
 */
package com.tellefen.android.tools.ui.navigation.tracking

internal class RetryLoadAction(private val fragment: TrackingChapterFragment) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.chapterViewModel
        val sid = fragment.requireArguments().getString("sid")!!
        val id = fragment.requireArguments().getString("id")!!
        viewModel.refreshData(sid, id)
    }

}

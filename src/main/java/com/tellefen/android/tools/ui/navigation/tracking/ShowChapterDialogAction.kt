/*
 * Each call creates a new chapter tracking dialog and shows it in the fragment's child fragment
 * manager under the tag "c_t_d".
 */
package com.tellefen.android.tools.ui.navigation.tracking

import com.tellefen.android.tools.ui.navigation.tracking.TrackingChapterFragment.TrackChapterDialog

internal class ShowChapterDialogAction(
    private val fragment: TrackingChapterFragment
) : Function0<Unit> {

    override fun invoke() {
        TrackChapterDialog().show(fragment.childFragmentManager, "c_t_d")
    }

}

/*
 * Retry callback that calls UiResource.refresh with the resource from the fragment's view state,
 * read at each invocation.
 */
package com.tellefen.android.syllabus.ui.navigation

import com.tellefen.android.core.ui.UiResource

class SyllabusRetryAction(private val fragment: SyllabusListFragment) : () -> Unit {
    override fun invoke() {
        this.fragment.viewState.value.run {
            UiResource.refresh(resource, mf.s_2.u(this))
        }
    }
}

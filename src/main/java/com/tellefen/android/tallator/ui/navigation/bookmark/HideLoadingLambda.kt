/*
 * Retry callback for an error view: it ignores the given ErrorController and asks the groups view
 * model to reload, passing false to loadGroups.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import com.tellefen.android.design.views.ErrorController
import kotlin.jvm.internal.Lambda

class HideLoadingLambda(private val fragment: BookmarkGroupsFragment) : Lambda<Unit>(1), Function1<ErrorController, Unit> {
    override fun invoke(errorController: ErrorController) {
        fragment.viewModel.loadGroups(false)
    }
}

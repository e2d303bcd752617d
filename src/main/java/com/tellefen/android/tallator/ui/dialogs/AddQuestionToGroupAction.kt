package com.tellefen.android.tallator.ui.dialogs

import bundles.BundleUtils
import kotlin.jvm.internal.Lambda
import lifecycle.LifecycleScopes

/**
 * Reloads the bookmark groups for the current question.
 */
class AddQuestionToGroupAction(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : Lambda<Unit>(0), Function0<Unit>
{

    /**
     * The question id is passed under the key "id", and the loader must read it back under that
     * name.
     */
    override fun invoke()
    {
        dialog.viewModel.groupsLoader.load(
            LifecycleScopes.viewModelScope(dialog.viewModel),
            BundleUtils.bundleOf(
                Pair("id", dialog.questionId)
            )
        )
    }
}

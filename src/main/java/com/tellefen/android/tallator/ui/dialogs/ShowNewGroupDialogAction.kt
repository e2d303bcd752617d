/*
 * A no-argument callback that opens a fresh new-group dialog as a child of the bookmark dialog,
 * wiring its save callback so that dialog reloads its groups.
 */
package com.tellefen.android.tallator.ui.dialogs

import kotlin.jvm.internal.Lambda

/**
 * Opens the dialog for creating a new bookmark group.
 */
class ShowNewGroupDialogAction(
    private val dialog: AddQuestionToBookmarkGroupDialog
) : Lambda<Unit>(0), Function0<Unit>
{

    override fun invoke()
    {
        NewBookmarkGroupDialog().run {

            onGroupSaved = AddQuestionToGroupAction(this@ShowNewGroupDialogAction.dialog)

            show(
                this@ShowNewGroupDialogAction.dialog.childFragmentManager,
                "new_dialog"
            )
        }
    }
}

/*
 * Dialog button handler that dismisses the dialog. Type 0 and every other type take the same path,
 * and which is not read.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.content.DialogInterface

class DismissClickListener(
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

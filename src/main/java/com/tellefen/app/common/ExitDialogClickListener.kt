package com.tellefen.app.common

import android.app.Activity
import android.content.DialogInterface

class ExitDialogClickListener(
    private val activity: Activity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Types 0 and 1 both close the activity. Any other type was Razorpay's own dialog, merged
        // here by R8; its handler isn't public API, so that dialog is only dismissed.
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                dialog?.dismiss()
            }
        }
    }
}

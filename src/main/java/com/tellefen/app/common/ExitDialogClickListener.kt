package com.tellefen.app.common

import android.app.Activity
import android.content.DialogInterface

import com.razorpay.OpinionatedSoln

class ExitDialogClickListener(
    private val activity: Activity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Types 0 and 1 both close the activity. Any other type passes the dialog and the pressed
        // button to OpinionatedSoln.d.
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                OpinionatedSoln.d(activity, dialog, which)
            }
        }
    }
}

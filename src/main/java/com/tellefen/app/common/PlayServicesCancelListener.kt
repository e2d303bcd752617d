/*
 * When the dialog it is attached to is cancelled, calls the activity's p with a title and message
 * saying Play Services are required.
 */
package com.tellefen.app.common

import android.content.DialogInterface

class PlayServicesCancelListener(
    private val activity: MainActivity
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.p(
            title = "Google Play Services Required",
            message = "Our App Required Google Play Services in order to function properly."
        )
    }
}

/*
 * Shows the exception message as a long toast on the application context, or the generic
 * unknown-error string when the message is null.
 */
package com.tellefen.android.subscription.ui

import android.widget.Toast
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R

internal fun ServiceException.showPurchaseError(): Unit  {
    Toast.makeText(ApiClient.getAppContext(), this.message ?: ApiClient.getAppContext().getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
}

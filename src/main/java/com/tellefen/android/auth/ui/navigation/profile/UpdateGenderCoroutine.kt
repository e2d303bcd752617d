/*
 * Sends the chosen gender to ProfileUpdateImpl and shows either "Successful" or the error in a
 * long Snackbar; exceptions other than ServiceException are not caught here.
 */
package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.snackbar.Snackbar
import app.auth.dto.UpdateProfileRequest
import com.tellefen.android.auth.impl.ProfileUpdateImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.updateGenderCoroutine(
    requestedGender: String,
    fragment: UserProfileUpdateGenderFragment
) {
    try {
        ProfileUpdateImpl.updateInfo(UpdateProfileRequest(gender = requestedGender))
        // Skipping the Snackbar after cancellation avoids calling requireView on a view that may
        // already be destroyed.
        if (isActive) {
            val message = "Successful"
            Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
        }
    } catch (exc: ServiceException) {
        // A ServiceException whose message is null is shown with the generic unknown-error string
        // instead.
        if (isActive) {
            Snackbar.make(
                fragment.requireView(),
                exc.message ?: fragment.getString(R.string.http_unknown_error_description),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}

/*
 * Sends a date-of-birth change to ProfileUpdateImpl and reports the outcome in a long Snackbar on
 * the fragment's view; only ServiceException is caught, and other exceptions reach the caller.
 */
package com.tellefen.android.auth.ui.navigation.profile

import com.tellefen.android.auth.impl.ProfileUpdateImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.snackbar.Snackbar
import app.auth.dto.UpdateProfileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.updateDobCoroutine(
    requestedDob: String?,
    fragment: UserProfileUpdateDateOfBirthFragment,
) {
    try {
        ProfileUpdateImpl.updateInfo(UpdateProfileRequest(dateOfBirth = requestedDob))
        // UI is touched only while the scope is active, since requireView throws once the
        // fragment's view is gone.
        if (isActive) {
            // dateOfBirthState is reset only on success; after a failure it keeps its value.
            fragment.dateOfBirthState.value = null
            val message = "Successful"
            Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
        }
    } catch (exc: ServiceException) {
        if (isActive) {
            // A ServiceException without a message falls back to the generic unknown-error string.
            Snackbar.make(
                fragment.requireView(),
                exc.message ?: fragment.getString(R.string.http_unknown_error_description),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}

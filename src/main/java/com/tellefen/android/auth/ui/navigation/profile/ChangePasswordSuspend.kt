/*
 * Asks the auth service for a reset token for the signed-in user's email, then opens the
 * change-password route in single-top mode, passing email and token as URI-encoded query
 * parameters; a ServiceException becomes a long toast, falling back to a generic error string.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.net.Uri
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.core.ServiceException
import com.google.android.gms.tasks.Task
import com.tellefen.jeemainpreparation.app.R
import tokens.TokenResult

suspend fun UserProfileFragment.ChangePasswordSuspend(task: Task<TokenResult>) {
  try {
    val email: String = EGAuth.user!!.email!!
    val resetToken: String = EGAuth.requestResetPassword(email, task.result.token ?: "")
    // The reset request suspends, so the fragment may have been detached by the time it returns.
    if (isAdded()) {
      findNavController().navigate("auth-profile-change-password?email=" + Uri.encode(email) + "&token=" + Uri.encode(resetToken), navOptions(NavigateSingleTopOptions))
    }
  } catch (serviceException: ServiceException) {
    if (isAdded()) {
      Toast.makeText(requireContext(), serviceException.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
    }
  }
}

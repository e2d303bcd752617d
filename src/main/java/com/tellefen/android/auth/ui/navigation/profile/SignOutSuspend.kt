/*
 * Signs the user out on the IO dispatcher, then, back on the caller's context, navigates up from
 * the profile; a ServiceException skips navigation and shows a long toast.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.tellefen.android.auth.signOut
import com.tellefen.android.core.ServiceException
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun UserProfileFragment.SignOutSuspend(scope: CoroutineScope) {
  try {
    withContext(Dispatchers.IO) { signOut(true) }
    // The user is gone, and the profile with them.
    findNavController().navigateUp()
  } catch (serviceException: ServiceException) {
    // The toast appears only while the given scope is still active, not cancelled.
    if (scope.isActive) {
      Toast.makeText(requireContext(), serviceException.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
    }
  }
}

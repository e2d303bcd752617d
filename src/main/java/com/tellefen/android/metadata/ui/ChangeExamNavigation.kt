/*
 * Navigates from the drawer fragment's NavController to a fixed deep-link URI, applying the
 * options that ChangeExamNavOptions sets on the builder.
 */
package com.tellefen.android.metadata.ui

import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

class ChangeExamNavigation(
  private val fragment: DrawerNavigationFragment,
) : Function0<Unit> {
  override fun invoke() {
    val navController = fragment.findNavController()
    val uri = Uri.parse("tellefen://metadata/change-exam")
    navController.navigate(uri, navOptions(ChangeExamNavOptions))
  }
}

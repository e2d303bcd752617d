package com.tellefen.android.metadata.ui

import android.net.Uri
import ui.interop.InteropUtils
import utils.ErrorUtils

class ChangeExamNavigation(
  private val fragment: DrawerNavigationFragment,
) : Function0<Unit> {
  /**
   * Navigates by deep-link URI instead of a destination id, using options from
   * ChangeExamNavOptions.
   */
  override fun invoke() {
    val navController = InteropUtils.findNavController(fragment)
    val uri = Uri.parse("tellefen://metadata/change-exam")
    navController.n(uri, ErrorUtils.navOptions(ChangeExamNavOptions))
  }
}

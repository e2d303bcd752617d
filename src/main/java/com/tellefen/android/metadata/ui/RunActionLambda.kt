/*
 * Runs the navigation item's action on the caller's thread each time it is invoked.
 */
package com.tellefen.android.metadata.ui

import com.tellefen.android.design.navigation.BaseNavigationActivity

class RunActionLambda(
  private val item: BaseNavigationActivity.NavItem,
) : Function0<Unit> {
  override fun invoke() {
    item.action.run()
  }
}

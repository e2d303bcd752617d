/*
 * Leaves the update screen; when it is the task root, App.homeActivity is started first so the
 * task does not end empty.
 */
package com.tellefen.android.design.navigation

import android.content.Intent
import app.ApiClient as App

class NavigateHomeAction(private val activity: UpdateStatusActivity) : () -> Unit {
    override fun invoke() {
      if (activity.isTaskRoot) {
        activity.startActivity(
          Intent(
            activity.applicationContext,
            App.homeActivity.java
          )
        )
      }
      activity.finish()
    }
}

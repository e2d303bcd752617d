package com.tellefen.app.common

import android.content.Intent
import android.os.Bundle
import app.ApiClient
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.navigation.UpdateStatusActivity
import network.Connectivity

/**
 * Routes each update state. The first branch opens a dialog, the update screen or home; the second
 * branch offers a retry. Any other state does nothing.
 */
class UpdateStatusHandler(private val activity: MainActivity) : (UiState<*, *>) -> Unit {
    override fun invoke(uiState: UiState<*, *>) {
        when {
            k0.c_2.E(uiState.state) -> {
                // Data that is not an AppUpdateState becomes null here and takes the home branch.
                val state = uiState.data as? MainActivity.AppUpdateViewModel.AppUpdateState
                if (state != null) {
                    if (state.isUnderMaintenance || state.isServerDown) {
                        val message = state.message
                        // Maintenance wins when both flags are set. In either dialog a null
                        // message falls back to a fixed default text.
                        if (state.isUnderMaintenance) {
                            activity.n()
                            val builder = pa.b_2(activity)
                            builder.a.apply {
                                this.d = "System under Maintenance"
                                this.f =
                                    message
                                        ?: "Our system on schedule maintenance! It will be done soon keep checking."
                                this.k = "I understand"
                                this.l = ExitDialogClickListener(activity, 0)
                            }
                            builder.a.m = false
                            activity.dialog = builder.a()
                            activity.o()
                        } else {
                            activity.n()
                            val builder = pa.b_2(activity)
                            builder.a.apply {
                                this.d = "Problem on Server"
                                this.f =
                                    message
                                        ?: "We have some problem on our server! Our engineers are working on it, Hope it will be solved very soon, Please come back in another half an hour."
                            }
                            builder.e("I understand", MainDialogClickListener(activity, 1))
                            builder.a.m = false
                            activity.dialog = builder.a()
                            activity.o()
                        }
                        // Returning here keeps the update screen and home from starting while the
                        // blocking dialog is up.
                        return
                    }

                    // When neither flag is set, the update screen is opened with is_required true
                    // and the splash is closed.
                    if (!activity.isFinishing) {
                        val intent = Intent(
                            activity.applicationContext,
                            UpdateStatusActivity::class.java
                        )

                        val bundle = Bundle().apply { putBoolean("is_required", true) }
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        activity.finish()
                    }
                } else {
                    // The splash always finishes. Home starts only when this activity was the task
                    // root, so an existing back stack is left as it is.
                    activity.finish()

                    if (activity.isTaskRoot) {
                        val intent = Intent(activity.applicationContext, ApiClient.homeActivity.java)
                        // The launch intent's data and extras are forwarded so that links and
                        // arguments reach home.
                        intent.data = activity.intent?.data
                        intent.putExtras(activity.intent)

                        activity.startActivity(intent)
                    }
                }
            }
            k0.c_2.y(uiState.state) -> {
                // The message is chosen by whether the network is available at the moment this
                // state arrives.
                if (Connectivity.isAvailable()) {
                    activity.p(
                        "Unknown Error Occurred!",
                        "You should retry in some time! We are working on this problem"
                    )
                } else {
                    activity.p(
                        "Check your Internet Connection!",
                        "We can't connect you to our server without proper internet connection!"
                    )
                }
            }
        }
    }
}

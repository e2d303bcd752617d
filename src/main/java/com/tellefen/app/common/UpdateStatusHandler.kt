/*
 * Turns each app-update UiState into the splash screen's next step. A success carrying an
 * AppUpdateState either shows a blocking maintenance or server-down dialog in the activity's
 * shared dialog slot, or opens UpdateStatusActivity with is_required set and finishes the splash.
 * A success with any other payload finishes the splash and, if it was the task root, starts the
 * home activity with the original launch data and extras. An error shows the retry/cancel dialog,
 * worded by whether the network is connected.
 */
package com.tellefen.app.common

import android.content.Intent
import android.os.Bundle
import app.ApiClient
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.navigation.UpdateStatusActivity
import network.NetworkState as Connectivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import uistate.isError
import uistate.isSuccess

class UpdateStatusHandler(private val activity: MainActivity) : (UiState<*, *>) -> Unit {
    override fun invoke(uiState: UiState<*, *>) {
        when {
            uiState.state.isSuccess() -> {
                // A null payload, or one of another type, takes the else branch below and goes
                // straight to the home screen.
                val state = uiState.data as? MainActivity.AppUpdateViewModel.AppUpdateState
                if (state != null) {
                    // Maintenance wins when both flags are set. A null message falls back to the
                    // built-in text.
                    if (state.isUnderMaintenance || state.isServerDown) {
                        val message = state.message
                        if (state.isUnderMaintenance) {
                            // The current dialog is dismissed before its reference is replaced, so
                            // the old dialog is not left on screen.
                            activity.n()
                            val builder = MaterialAlertDialogBuilder(activity)
                            builder.apply {
                                this.setTitle("System under Maintenance")
                                this.setMessage(
                                    message
                                        ?: "Our system on schedule maintenance! It will be done soon keep checking.")
                                // The maintenance dialog offers only an exit button. The
                                // server-down dialog below offers only a button handled by
                                // MainDialogClickListener.
                                this.setPositiveButton("I understand", ExitDialogClickListener(activity, 0))
                            }
                            builder.setCancelable(false)
                            activity.dialog = builder.create()
                            activity.o()
                        } else {
                            activity.n()
                            val builder = MaterialAlertDialogBuilder(activity)
                            builder.apply {
                                this.setTitle("Problem on Server")
                                this.setMessage(
                                    message
                                        ?: "We have some problem on our server! Our engineers are working on it, Hope it will be solved very soon, Please come back in another half an hour.")
                            }
                            builder.setNegativeButton("I understand", MainDialogClickListener(activity, 1))
                            builder.setCancelable(false)
                            activity.dialog = builder.create()
                            activity.o()
                        }
                        // Returning here keeps the update screen from opening behind the dialog.
                        return
                    }

                    // Reached only when neither flag is set. The update screen is always told the
                    // update is required.
                    if (!activity.isFinishing) {
                        val intent = Intent(
                            activity.applicationContext,
                            UpdateStatusActivity::class.java
                        )

                        val bundle = Bundle().apply { putBoolean("is_required", true) }
                        intent.putExtras(bundle)

                        activity.startActivity(intent)
                        // Finishing removes the splash from the back stack, so Back from the
                        // update screen does not return to it.
                        activity.finish()
                    }
                } else {
                    // The splash finishes in every case, but the home activity is started only
                    // when this was the task root; otherwise finishing just reveals the activity
                    // beneath.
                    activity.finish()

                    if (activity.isTaskRoot) {
                        val intent = Intent(activity.applicationContext, ApiClient.homeActivity.java)
                        // Carries over the launch URI and extras, so data that opened the splash
                        // also reaches the home activity.
                        intent.data = activity.intent?.data
                        intent.putExtras(activity.intent)

                        activity.startActivity(intent)
                    }
                }
            }
            // Any state that is neither success nor error changes nothing.
            uiState.state.isError() -> {
                // Both outcomes use p, so Retry and Cancel are handled by the same listeners as a
                // provider install failure.
                if (Connectivity.isConnected()) {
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

/*
 * Runs the startup splash. onCreate hides the status bar, reads gradient colours and a subtitle
 * from the app's manifest metadata, draws the splash through Compose, and hands each update-state
 * change to UpdateStatusHandler. After each resume it asks ProviderInstaller to install the
 * security provider asynchronously. Success launches PrepareCoroutine on the IO dispatcher;
 * failure shows either the Play Services error dialog or the app's retry/cancel dialog. The dialog
 * field holds one dialog at a time: n dismisses it, o shows it, and p replaces it.
 */
package com.tellefen.app.common

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.compose.ui.draw.drawBehind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Splash screen that hides the status bar, shows the gradient splash, and reacts to the view
 * model's update state and the provider installer's callbacks.
 */
class MainActivity : AppCompatActivity(), ProviderInstaller.ProviderInstallListener {
    /**
     * The view model is created on first access of value and kept in this activity's store, so it
     * outlives configuration changes such as rotation.
     */
    val viewModel = ViewModelLazy(
            AppUpdateViewModel::class,
            ViewModelStoreProducer(this),
            DefaultViewModelFactoryProducer(this),
            CreationExtrasProducer(this))
    /**
     * The one dialog managed by p, n and o and by UpdateStatusHandler. Each new dialog is assigned
     * here only after the previous one has been dismissed.
     */
    var dialog: AlertDialog? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 30 and later the status bar is hidden through the insets controller; older
        // versions use the deprecated fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        super.onCreate(savedInstanceState)

        // If a metadata key is absent, getString returns its empty-string default.
        val gradientColors = ApiClient.appInfo().metaData.getString("com.tellefen.app.GRADIENT_COLORS", "")
        val subTitle = ApiClient.appInfo().metaData.getString("com.tellefen.app.SUBTITLE", "")

        // The value is a comma-separated list of colour strings. For example, "#FF0000,#0000FF"
        // gives two Compose colours, and an empty value gives an empty list. Color.parseColor
        // throws IllegalArgumentException for an entry it can't read.
        val parsedColors = if (gradientColors!!.isNotEmpty())
            gradientColors.split(",").map { androidx.compose.ui.graphics.Color(Color.parseColor(it)) }
        else emptyList()

        setContent {
            // With the Async strategy the font loads in the background, so text can first render
            // in a fallback font.
            val fontFamily = FontFamily(Font(R.font.convergence, loadingStrategy = FontLoadingStrategy.Async))
            var modifier: Modifier = Modifier
            // The gradient background is only drawn in the light theme.
            if (!isSystemInDarkTheme()) {
                // The gradient is drawn behind whatever content receives this modifier.
                modifier = modifier.drawBehind(GradientDrawBehind(parsedColors))
                Modifier.then(modifier)
            }
            MdcTheme {
                // SubtitleVersionContent builds the composable, and the trailing () invokes it at
                // once inside the theme.
                SubtitleVersionContent(modifier, this@MainActivity, subTitle, fontFamily)()
            }
        }

        // Each state change can show a dialog, start another activity or finish this one.
        // Observation is tied to this activity's lifecycle.
        viewModel.value.updateState.observe(this, Observer(UpdateStatusHandler(this)))
    }

    /**
     * This runs on every resume, so the provider install is tried again after returning from a
     * Play Services dialog. installIfNeededAsync must be called on the UI thread, which the check
     * enforces, and its callbacks come back to this activity.
     */
    override fun onPostResume() {
        super.onPostResume()
        Preconditions.checkMainThread("Must be called on the UI thread")
        ProviderInstaller.installIfNeededAsync(this, this)
    }

    /**
     * Marks the provider as ready in ApiClient, then runs PrepareCoroutine off the main thread. It
     * is given the coroutine scope and the view model, and the job is cancelled when the view
     * model is cleared.
     */
    override fun onProviderInstalled() {
        ApiClient.isProviderInstalled = true
        viewModel.value.run { viewModelScope.launch(Dispatchers.IO) { PrepareCoroutine(this, this@run) } }
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: android.content.Intent?) {

        // Despite its name, this holds the GoogleApiAvailability instance, not a dialog.
        val dialog = GoogleApiAvailability.getInstance()
        // For these four codes, Google's own error dialog is shown with request code 71, and
        // PlayServicesCancelListener handles cancel. Any other code gets the app's retry/cancel
        // dialog.
        if (errorCode == ConnectionResult.SERVICE_MISSING
            || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            || errorCode == ConnectionResult.SERVICE_DISABLED
            || errorCode == ConnectionResult.SERVICE_INVALID
        ) {
            if (!isFinishing) {
                val cancelListener = PlayServicesCancelListener(this)
                dialog.showErrorDialogFragment(this, errorCode, 71, cancelListener)
            }
        } else {
            p(
                "Google Play Services Required",
                "Our App Required Google Play Services in order to function properly."
            )
        }
    }

    /**
     * Dismisses any current dialog first, then builds and shows a non-cancellable dialog. Retry
     * goes to MainDialogClickListener and Cancel goes to ExitDialogClickListener.
     */
    fun p(title: String, message: String) {
        n()
        val builder = MaterialAlertDialogBuilder(this)
        builder.apply {
            this.setTitle(title)
            this.setMessage(message)
        }
        builder.setPositiveButton("Retry", MainDialogClickListener(this, 0))
        builder.setNegativeButton("Cancel", ExitDialogClickListener(this, 1))
        // Back presses and outside taps can't close the dialog, so the user has to pick a button.
        builder.setCancelable(false)
        dialog = builder.create()
        o()
    }

    /**
     * Shows the dialog only if it is not already showing and the activity is alive. When dialog is
     * null the comparison is false, so nothing happens.
     */
    fun o() {
        if(dialog?.isShowing == false && !isFinishing && !isDestroyed) {
            dialog?.show()
        }
    }

    /**
     * Dismisses only a showing dialog of a live activity. The reference is kept afterwards.
     */
    fun n() {
        if(dialog?.isShowing == true && !isFinishing && !isDestroyed) {
            dialog?.dismiss()
        }
    }

    class AppUpdateViewModel : ViewModel() {
        /**
         * The success payload that UpdateStatusHandler casts to. The maintenance and server-down
         * flags choose a blocking dialog, and message, when set, replaces that dialog's default
         * text.
         */
        data class AppUpdateState(
            val isUnderMaintenance: Boolean = false,
            val isServerDown: Boolean = false,
            val message: String? = null,
            val isUpdateAvailable: Boolean = false,
            val newVersion: String? = null
        ) {
            /**
             * Lists every field under the name AppUpdate, for example
             * AppUpdate(isUnderMaintenance=false, isServerDown=false, message=null, ...).
             */
            override fun toString(): String =
                "AppUpdate(isUnderMaintenance=$isUnderMaintenance, isServerDown=$isServerDown, message=$message, isUpdateAvailable=$isUpdateAvailable, newVersion=$newVersion)"
        }

        /**
         * Starts in the loading state until a result is posted.
         */
        val updateState = MutableLiveData<UiState<Any?, Exception?>>(UiState.loading())

        var updateJob: Job? = null

    }
}

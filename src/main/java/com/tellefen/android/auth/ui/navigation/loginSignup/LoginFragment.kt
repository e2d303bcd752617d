/*
 * Shows the login screen as Compose content inside a fragment and reacts to the login states that
 * a shared LoginViewModel publishes. Truecaller profile callbacks reach this fragment only between
 * onStart and onStop, because it registers itself as the callback on the activity-scoped
 * AuthSessionManager for that window. A shared profile starts a login coroutine in the view
 * model's scope. The observer set up in onViewCreated turns each state into a progress dialog, a
 * pop of the back stack, a relaunch of Google sign-in, a phone-verification deep link or a toast.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import authservice.AuthServiceProvider
import com.tellefen.android.auth.ui.viewmodels.LoginViewModel
import com.tellefen.android.auth.ui.viewmodels.loginWithTrueCallerCoroutine
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import app.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.AuthSessionManager
import truecaller.TruecallerClient

class LoginFragment : Fragment(), ITrueCallback {
    /**
     * Set when a Truecaller profile arrives; a non-null value later turns an
     * "auth/user-not-found-by-phone" error into a Google signup attempt instead of a toast.
     */
    var trueProfile: TrueProfile? = null
    val authSession : AuthSessionManager by activityViewModels()
    /**
     * Read lazily from the app's metadata; the !! throws a NullPointerException on first access if
     * the key is absent.
     */
    val webClientId : String by lazy {
        ApiClient.appInfo().metaData.getString("com.tellefen.android.auth.google_client_id")!!
    }
    /**
     * Read by the result observer and sent as the googleToken query parameter of the
     * phone-verification link.
     */
    var googleToken : String? = null
    /**
     * Holds the dialog shown for LOADING so that the next state can dismiss it.
     */
    var progressDialog : ProgressDialogFragment? = null

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    val googleSignInClient by lazy {
        GoogleSignIn.getClient(
            requireContext(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .requestProfile()
                .build()
        )
    }

    val authServiceProvider by lazy { AuthServiceProvider.get(requireContext()) }

    /**
     * Registered in a property initializer, so it runs during construction, before the fragment
     * reaches STARTED, as the activity-result API requires.
     */
    val googleSignInLauncher = registerForActivityResult(GoogleSignInContract, GoogleSignInHandler(this))

    /**
     * Builds the launch intent from the given client and hands the raw result intent to
     * GoogleSignInHandler.
     */
    object GoogleSignInContract : ActivityResultContract<GoogleSignInClient, Intent?>() {
        override fun createIntent(context: Context, input: GoogleSignInClient): Intent {
            return input.signInIntent
        }

        // The result code is ignored, so a cancelled sign-in still passes its intent, possibly
        // null, to the handler.
        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

    val viewModel: LoginViewModel by activityViewModels()

    /**
     * True only when the system setting equals "true"; a missing setting yields null and so false.
     */
    val isEmulatorTest by lazy {
        Settings.System.getString(requireContext().contentResolver, "firebase.test.lab") == "true"
    }

    /** The Google sign-in option is hidden on Firebase Test Lab's devices. */
    val signInOptionsHidden by lazy { mutableStateOf(isEmulatorTest) }

    /** Sets the Truecaller client up, its results going to this activity's [authSession]. */
    fun setupTruecaller() = TruecallerClient.init(requireContext(), authSession)

    @Composable
    fun LoginErrorContent(e: ServiceException?, email : String) {
        // Visible only for the two error codes below; a null error hides the panel.
        AnimatedVisibility(
            visible = e?.code == "auth/user-password-change-required" || e?.code == "auth/email-not-verified"
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.md_red_A200), RoundedCornerShape(4.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // White content color keeps the message readable on the red background.
                CompositionLocalProvider(LocalContentColor provides Color.White) {
                    ErrorMessageContent(e, this@LoginFragment, email)()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is forwarded to the Truecaller SDK; results with any other request
        // code are ignored here.
        when (requestCode) {
            100 -> {
                authSession.truecallerSdk()
                    .onActivityResultObtained(requireActivity(), requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view lifecycle rather than the
            // fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    LoginContentLambda(this@LoginFragment)()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData redelivers its latest value to a new observer, so resetting it stops a
        // recreated view from acting again on an old SUCCESS or ERROR.
        viewModel.result.value = UiState.initialized()
    }

    override fun onFailureProfileShared(p0: TrueError) {
        // The callback can arrive after detachment, when requireContext() would throw.
        if(isAdded)
            Toast.makeText(requireContext(), "Failed to login! Try again", Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are routed here only while the fragment is started.
        authSession.callback = this
    }

    override fun onStop() {
        super.onStop()
        authSession.callback = null
    }

    override fun onSuccessProfileShared(p0: TrueProfile) {
        trueProfile = p0
        val viewModel = this@LoginFragment.viewModel
        // postValue queues the update for the main thread, so the observer shows the progress
        // dialog before any result arrives.
        viewModel.result.postValue(UiState.loading())
        // Runs in the view model's scope, so the login continues if this fragment's view is
        // destroyed meanwhile.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loginWithTrueCallerCoroutine(p0, viewModel)
        }
    }

    override fun onVerificationRequired(p0: TrueError?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner) { state ->
            val email = googleToken
            // Every state first clears the previous dialog, so at most one is shown;
            // dismissAllowingStateLoss does not throw after the state has been saved.
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
            when(state.state) {
                RequestState.LOADING -> {
                    progressDialog = ProgressDialogFragment.newInstance().apply {
                        show(this@LoginFragment.childFragmentManager, "loading_dialog")
                    }
                }
                RequestState.SUCCESS -> {
                    // On success the login screen leaves the back stack.
                    findNavController().popBackStack()
                }
                RequestState.ERROR -> {
                    // The error must be a ServiceException or null; any other type makes this cast
                    // throw.
                    val exception = state.error as ServiceException?
                    if (exception?.code == "auth/user-not-found-by-phone" && trueProfile != null) {
                        // The Truecaller phone has no account yet, so the user picks a Google
                        // account to finish signing up.
                        Toast.makeText(requireContext(), "Choose a email to complete signup", Toast.LENGTH_LONG).show()
                        // Sign out first so the account picker is shown again
                        googleSignInClient.signOut().addOnSuccessListener {
                            // The picker is launched only after sign-out succeeds; if sign-out
                            // fails, nothing is launched.
                            googleSignInLauncher.launch(googleSignInClient)
                        }
                    } else {
                        (exception ?: ServiceException.unknownError()).also { exception ->
                            if (exception.code == "auth/phone-required") {
                                // "auth/phone-required" leads to phone verification carrying the
                                // stored Google token.
                                findNavController()
                                    .navigate(
                                        Uri.parse("tellefen://auth/verify-phone").buildUpon()
                                            .appendQueryParameter("googleToken", email)
                                            .build(),
                                        NavOptions.Builder()
                                            .build()
                                    )
                            } else {
                                // Falls back to a generic string when the exception has no
                                // message, including the unknownError() case.
                                Toast.makeText(
                                    requireContext(),
                                    exception.message ?: getString(R.string.http_unknown_error_description),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                }
                else -> {}
            }
        }
    }

}

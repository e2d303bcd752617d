/*
 * Runs a change-of-email screen. A Compose UI hosted in this fragment fills a shared view model,
 * whose UiResource actions request one-time codes, verify the current and new channels, and then
 * submit the new email. Every verification and the final update read their tokens from
 * requestOtp's latest data, so requestOtp has to succeed first. While the view is alive, the
 * fragment watches each action's state flow. It shows a long toast with the service error on
 * failure and pops back once changeEmail succeeds.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.tellefen.android.auth.EGAuth as AuthManager
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.launchOnLifecycle
import com.tellefen.android.core.ui.UiResource
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import app.auth.dto.ChangeEmailRequest
import app.auth.dto.UpdateProfileEmailRequest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uistate.isInFailureState
import uistate.isInSuccessState

class UserProfileChangeEmailFragment : Fragment() {
    /**
     * Form fields are Compose state, so edits recompose the UI. Because the model comes from
     * viewModels, it outlives configuration changes.
     */
    class EmailChangeViewModel : ViewModel() {
        var mobileNumber by mutableStateOf("")
        /**
         * Sets which channel proves ownership of the current account. It defaults to EMAIL and is
         * sent as oldVerify in the final update.
         */
        var verificationType by mutableStateOf(ChangeEmailRequest.ChannelType.EMAIL)
        var newEmail by mutableStateOf("")
        var oldEmail by mutableStateOf("")

        /**
         * Asks the server to send codes, with mobileNumber as channelId plus the chosen channel
         * type. Its result data holds newRequestId and oldRequestId, which every later step reads.
         */
        val requestOtp = UiResource { _, _ ->
            AuthManager.Profile.changeEmailRequest(
                ChangeEmailRequest(
                    channelId = mobileNumber,
                    channelType = verificationType
                )
            )
        }
        /**
         * Confirms the new address: mobileNumber goes in as the email, newEmail as the OTP, and
         * newRequestId as the token.
         */
        val verifyNewEmail = UiResource { _, _ ->
            AuthManager.verifyEmail(
                email = mobileNumber,
                otp = newEmail,
                token = requestOtp.stateFlow.value.data?.newRequestId ?: ""
            )
        }
        /**
         * Confirms the current email with the signed-in user's address, the code held in oldEmail
         * and oldRequestId.
         */
        val verifyOldEmail = UiResource { _, _ ->
            AuthManager.verifyEmail(
                email = AuthManager.user?.email!!,
                otp = oldEmail,
                token = requestOtp.stateFlow.value.data?.oldRequestId ?: ""
            )
        }

        /**
         * Phone version of verifyOldEmail for when ownership is proven by phone. It also takes its
         * code from oldEmail.
         */
        val verifyOldPhone = UiResource { _, _ ->
            AuthManager.verifyPhone(
                phone = AuthManager.user?.phone!!,
                otp = oldEmail,
                token = requestOtp.stateFlow.value.data?.oldRequestId ?: ""
            )
        }

        /**
         * Final submit, carrying both request IDs from requestOtp and verificationType. Its
         * outcome is handled in onViewCreated.
         */
        val changeEmail = UiResource { _, _ ->
            AuthManager.Profile.updateEmail(
                UpdateProfileEmailRequest(
                    email = mobileNumber,
                    token = requestOtp.stateFlow.value.data?.newRequestId ?: "",
                    oldToken = requestOtp.stateFlow.value.data?.oldRequestId ?: "",
                    oldVerify = verificationType
                )
            )
        }
    }

    /**
     * Scoped to this fragment, so the Compose content, which is handed the fragment, can reach
     * this same instance.
     */
    val viewModel by viewModels<EmailChangeViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, since
            // a fragment on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The content function returns a composable lambda, which is invoked right
                    // away here.
                    UserProfileChangeEmailContentLambda(fragment = this@UserProfileChangeEmailFragment)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, so it ends with the view and not with the
        // fragment.
        viewLifecycleOwner.launchOnLifecycle {
            // Each flow gets its own child coroutine, because collectLatest never returns and
            // would block any collector placed after it.
            launch {
                viewModel.requestOtp.stateFlow
                    .collectLatest { state ->
                        if (state.isInFailureState) {
                            // Shows the ServiceException message, or a generic error string when
                            // the error or its message is null.
                            Toast.makeText(
                                requireContext(),
                                (state.error as ServiceException?)?.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
            }
            launch {
                viewModel.verifyNewEmail.stateFlow
                    .collectLatest { state ->
                        if (state.isInFailureState) {
                            Toast.makeText(
                                requireContext(),
                                (state.error as ServiceException?)?.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
            }
            launch {
                viewModel.verifyOldEmail.stateFlow
                    .collectLatest { state ->
                        if (state.isInFailureState) {
                            Toast.makeText(
                                requireContext(),
                                (state.error as ServiceException?)?.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
            }
            launch {
                viewModel.verifyOldPhone.stateFlow
                    .collectLatest { state ->
                        if (state.isInFailureState) {
                            Toast.makeText(
                                requireContext(),
                                (state.error as ServiceException?)?.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
            }

            launch {
                viewModel.changeEmail.stateFlow
                    .collectLatest { state ->
                        if (state.isInFailureState) {
                            Toast.makeText(
                                requireContext(),
                                (state.error as ServiceException?)?.message
                                    ?: getString(R.string.http_unknown_error_description),
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (state.isInSuccessState) {
                            // Only this final step leaves the screen. The OTP and verification
                            // steps surface failures but never navigate.
                            findNavController().popBackStack()
                        }
                    }
            }
        }
    }
}

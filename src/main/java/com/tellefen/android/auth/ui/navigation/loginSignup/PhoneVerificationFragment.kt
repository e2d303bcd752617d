/*
 * Runs the phone step of either an email sign-up or a Google login. onCreate copies the email,
 * token and Google token arguments into PhoneVerificationViewModel and starts SMS user consent,
 * whose broadcast reaches smsReceiver only between onResume and onPause. A successful tokenState
 * or a shared Truecaller profile both call requestVerification, which sends an account-creation
 * request or a Google login. The verificationStarted flag stops repeat runs until a failure clears
 * it. On success, the result is placed in the activity-scoped login view model, and the back stack
 * is popped to "auth-login" and navigated there again.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.reflect.TypeToken
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import app.auth.dto.LoginResponse
import app.auth.dto.PhoneCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isSuccess
import otp.isOtpChar
import utils.DeviceUtils

class PhoneVerificationFragment : Fragment(), ITrueCallback {

    /**
     * Activity-scoped, so the Truecaller SDK and its callback slot are shared with the other
     * screens of the activity.
     */
    private val sharedViewModel : session.AuthSessionManager by activityViewModels()
    val phoneViewModel: PhoneVerificationViewModel by viewModels()
    val loginViewModel : com.tellefen.android.auth.ui.viewmodels.LoginViewModel by viewModels()
    // The login screen's own, activity-scoped: the success the flow ends with closes that screen.
    private val loginScreenViewModel : com.tellefen.android.auth.ui.viewmodels.LoginViewModel by activityViewModels()

    /**
     * Lazy because requireContext() throws until the fragment is attached, and property
     * initializers run before that.
     */
    private val smsClient by lazy { authservice.AuthServiceProvider.get(requireContext()) }

    // Opens the SMS user-consent prompt once Play services reports a retrieved message
    private val smsReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val status: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                    } else {
                        extras?.getParcelable(SmsRetriever.EXTRA_STATUS)
                    }

                    if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                        val consentIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras?.getParcelable(
                                SmsRetriever.EXTRA_CONSENT_INTENT,
                                Intent::class.java
                            )
                        } else {
                            extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        }
                        consentIntent?.let {
                            try {
                                consentLauncher.launch(it)
                            } catch (e: ActivityNotFoundException) {
                                ApiClient.ErrorLogger.log(e)
                            }
                        }
                    }
                }
            } catch (t: Throwable) {}
        }}

    /**
     * Registered while the fragment is being constructed, because the Activity Result API rejects
     * registration after the fragment is created; the consent activity's result is not read here.
     */
    private val consentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }

    private var trueProfile : TrueProfile? = null

    /**
     * Both tokenState success and onSuccessProfileShared call this, so the verificationStarted
     * check below lets only the first caller proceed. With "request", "email" and "token" all
     * present it creates an account; with only a Google token it logs in with Google; otherwise
     * the screen is left.
     */
    fun requestVerification(){
        if( arguments == null){
            findNavController().navigateUp()
            return
        }
        // A malformed JSON string is caught and becomes null, which sends the flow to the Google
        // branch or out of the screen instead of crashing.
        val createAccountEmailRequest = requireArguments().getString("request")?.let {
            try {
                ApiClient.gson.fromJson<app.auth.dto.EmailValidateRequest>(
                    it,
                    object : TypeToken<app.auth.dto.EmailValidateRequest>(){}.type
                )
            }catch (ignored : Throwable){ null }
        }
        val email : String? = phoneViewModel.email
        val token : String? = phoneViewModel.token
        if( phoneViewModel.verificationStarted ) return

        // Sign-up needs an instance ID before the request can be built, so the request is
        // assembled inside the success listener rather than here.
        if( createAccountEmailRequest != null && email != null && token != null ){
            phoneViewModel.verificationStarted = true

            val checkTask = smsClient.fetchInstanceId()
            checkTask.addOnSuccessListener { result : authservice.AuthResult ->
                if( isAdded ) {
                    val instanceId = result.instanceId ?: ""
                    // A missing ID becomes "" through the elvis operator, so null and empty are
                    // both refused, and the flag is cleared so a later trigger can retry.
                    if( instanceId.isEmpty() ){
                        Toast.makeText(requireContext(), "Failed! Try again", Toast.LENGTH_SHORT).show()
                        phoneViewModel.verificationStarted = false
                        return@addOnSuccessListener
                    }
                    val viewModel = phoneViewModel
                    // The phone number and the Truecaller profile are alternatives. When
                    // DeviceUtils.hasValue accepts tokenState, the built number is sent and the
                    // profile slot gets null; otherwise the number is null and trueProfile is
                    // sent.
                    val request = app.auth.dto.EmailCreateRequest(
                        createAccountEmailRequest.name,
                        null,
                        createAccountEmailRequest.gender,
                        phoneViewModel.email!!,
                        createAccountEmailRequest.dateOfBirth,
                        createAccountEmailRequest.name,
                        phoneViewModel.token!!,
                        if( DeviceUtils.hasValue( phoneViewModel.tokenState.value ) ) phoneViewModel.buildPhoneNumber() else null,
                        phoneViewModel.tokenState.value?.data,
                        instanceId,
                        if( DeviceUtils.hasValue( phoneViewModel.tokenState.value ) ) null else trueProfile
                    )
                    // Launched in the view model's scope, so the call keeps running if the
                    // fragment's view is destroyed meanwhile.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        SignUpCoroutine(viewModel, request)()
                    }
                }
            }
            // Two separate failure listeners: this one lets verification be retried, and the next
            // posts an error that the requestIdState observer shows as a toast.
            checkTask.addOnFailureListener { phoneViewModel.verificationStarted = false }
            checkTask.addOnFailureListener { phoneViewModel.requestIdState.postValue( UiState.Factory.error(ServiceException(201, "Internal Error"))) }
        }else if( phoneViewModel.googleToken != null ){
            val googleToken : String = phoneViewModel.googleToken!!
            phoneViewModel.verificationStarted = true
            loginViewModel.loginWithGoogle(
                token = googleToken,
                phone = phoneViewModel.buildPhoneNumber(),
                phoneVerificationToken = if( phoneViewModel.tokenState.value?.data == null ) "" else phoneViewModel.tokenState.value?.data as String,
                trueProfile = trueProfile
            )
        }else{
            findNavController().navigateUp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 100 are forwarded to the Truecaller SDK, with the
        // activity as context.
        if (requestCode == 100) {
            sharedViewModel.truecallerSdk().onActivityResultObtained(requireActivity(), requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reassigned on every onCreate, including after recreation, so the view model always
        // mirrors the current arguments.
        phoneViewModel.email = requireArguments().getString("email")
        phoneViewModel.token = requireArguments().getString( "token" )
        phoneViewModel.googleToken = requireArguments().getString( "googleToken" )
        // A null sender lets the consent prompt accept a message from any number.
        requireContext().let { SmsRetriever.getClient(it).startSmsUserConsent(null)}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view's lifecycle, not the fragment's, which matches
        // a view rebuilt on each onCreateView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MdcTheme {
                PhoneVerificationContent3(this@PhoneVerificationFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only errors are acted on here; a success needs no feedback.
        phoneViewModel.requestIdState.observe(viewLifecycleOwner){ d ->
            if( isError(d.status) ){
                Toast.makeText(requireContext(), d.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
            }
        }
        phoneViewModel.tokenState.observe(viewLifecycleOwner){ d ->
            when {
                isSuccess(d.status) -> {
                    requestVerification()
                }
                isError(d.status) -> {
                    Toast.makeText(requireContext(), d.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
                }
            }
        }
        // d.data!! assumes every success carries a LoginResponse; only its first-login flag is
        // passed on.
        phoneViewModel.resultState.observe(viewLifecycleOwner){ d ->
            when {
                isSuccess(d.status) -> {
                    loginScreenViewModel.result.value = UiState.success(app.auth.dto.SuccessfulLogin(d.data!!.isFirstLogin))
                    // The pop is inclusive, so the old login destination goes too, and navigating
                    // recreates it to read the result set just above.
                    findNavController().popBackStack("auth-login", true)
                    findNavController().navigate("auth-login")
                }
                isError(d.status) -> {
                    // Clearing the flag on error lets a later token or profile start verification
                    // again.
                    phoneViewModel.verificationStarted = false
                    Toast.makeText(requireContext(), d.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
                }
            }
        }
        loginViewModel.result.observe(viewLifecycleOwner){ d ->
            when {
                isSuccess(d.status) -> {
                    // The login and this flow's screens close; the new login replays the success
                    // and closes too, back where the flow began.
                    loginScreenViewModel.result.value = d
                    findNavController().popBackStack("auth-login", true)
                    findNavController().navigate("auth-login")
                }
                isError(d.status) -> {
                    phoneViewModel.verificationStarted = false
                    Toast.makeText(requireContext(), d.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
                }
            }
        }
       // The profile arrives asynchronously through onSuccessProfileShared or
       // onFailureProfileShared on this fragment.
       if( sharedViewModel.truecallerSdk().isUsable() )sharedViewModel.truecallerSdk().getUserProfile(this)
    }

    override fun onFailureProfileShared(p0: TrueError) {
        // Truecaller may answer after the fragment is detached, when requireContext() would throw.
        if( isAdded )Toast.makeText(requireContext(), "Failed to login! Try again", Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // this catch absorbs.
        try{ requireContext().unregisterReceiver(smsReceiver)}catch (t : Throwable){}

    }

    override fun onResume() {
        super.onResume()
        // Android 13+ needs an explicit export flag; the permission limits senders to Play services
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED)
        } else {
            requireContext().registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set only while started and cleared in onStop, so callbacks are not pointed at a stopped
        // fragment.
        sharedViewModel.callback = this
    }

    override fun onStop() {
        super.onStop()
        sharedViewModel.callback = null
    }

    override fun onSuccessProfileShared(p0: TrueProfile) {
        // Stored before the call because requestVerification reads it for both the sign-up request
        // and the Google login.
        this.trueProfile = p0
        requestVerification()
    }

    override fun onVerificationRequired(p0: TrueError?) {

    }

    /**
     * Keeps the inputs, the request states and the flags across fragment view and configuration
     * changes. Its two loading coroutines start as soon as it is created, on the main dispatcher.
     */
    class PhoneVerificationViewModel : ViewModel(){

        val phoneState = MutableLiveData<UiState<PhoneCountry, ServiceException>>(UiState.initialized())
        /**
         * Its data is the phone verification token sent with sign-up or Google login; a success
         * here triggers requestVerification.
         */
        val tokenState = MutableLiveData<UiState<String, ServiceException>>(UiState.initialized())
        val resultState = MutableLiveData<UiState<LoginResponse, ServiceException>>(UiState.initialized())
        val requestIdState = MutableLiveData<UiState<String, ServiceException>>(UiState.initialized())

        // Text typed into the phone number and OTP fields
        val phoneInput = mutableStateOf("")
        val otpInput = mutableStateOf("")

        val countryCodes = MutableLiveData<UiState<List<PhoneCountry>, ServiceException>>(UiState.initialized())

        var email : String? = null
        var token : String? = null
        var googleToken : String? = null
        /**
         * Set by requestVerification when a request starts, cleared on an empty instance ID, a
         * failed instance-ID fetch or an error result.
         */
        var verificationStarted = false

        init {
            viewModelScope.launch(Dispatchers.Main){
                LoadDefaultInfoCoroutine( this@PhoneVerificationViewModel )()
            }
            viewModelScope.launch(Dispatchers.Main){
                LoadSupportsCoroutine(this@PhoneVerificationViewModel)()
            }
        }

        /**
         * The prefix comes from the selected country, defaulting to "+91", and every copy of it is
         * stripped from the trimmed input before it is prepended once. For example, "
         * +919876543210 " and "9876543210" both give "+919876543210" with the default prefix.
         */
        fun buildPhoneNumber() : String {
            val c = phoneState.value?.data?.phonePrefix ?: "+91"
            val v = phoneInput.value.trim().replace( phoneState.value?.data?.phonePrefix ?: "+91" , "" )
            return "$c$v"
        }

        fun setOtp(otp: String) {
            val filtered = buildString {
                for (char in otp) {
                    // Keeps every character except a '.' that isOtpChar accepts
                    if( !char.isOtpChar() || char != '.' )
                        append( char )
                }
            }
            // The whole field is replaced with the filtered text, not appended to.
            otpInput.value = filtered
        }

    }
}

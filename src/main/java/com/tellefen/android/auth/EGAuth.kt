package com.tellefen.android.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tellefen.android.core.services.notification.workers.SyncFCMTokenWorker
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.UserProfile
import app.auth.dto.ChangeEmailRequest
import app.auth.dto.ChangePasswordRequest
import app.auth.dto.RequestMobileVerificationRequest
import app.auth.dto.UpdateProfileEmailRequest
import app.auth.dto.VerifyPhoneRequest
import util.EGPreferencesUtils

class EGAuth {

    companion object {
        val instance = EGAuth()
    }

    // Loaded in the background on first access
    val currentUser: MutableLiveData<UserProfile> by lazy {
        // Until loadUser finishes on the IO thread the value is null; postValue hands the result
        // to observers on the main thread.
        MutableLiveData<UserProfile>().also { userData ->
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                userData.postValue(instance.loadUser())
            }
        }
    }

    init {

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            instance.refreshLoopScheduleCall()
        }

        // This runs for sign-out too, with a null profile, so every step below must accept null.
        val onAuthStateChanged: (UserProfile?) -> Unit =  { userProfile ->

            ProcessLifecycleOwner.get().lifecycleScope.launch {

                // The exam check is reloaded on every auth change, for both sign-in and sign-out.
                EgSubscriptionManager.instance.checkExam(reload = true)
            }

            // Track the signed in user
            Firebase.analytics.setUserId(userProfile?.userId())
            Firebase.analytics.setUserProperty("isLoggedIn", (userProfile!= null).toString())

            if (userProfile != null) {

                v9.e_2.J().j("user-signed-out")
                v9.e_2.J().g("user-signed-in")
            } else {

                v9.e_2.J().j("user-signed-in")
                v9.e_2.J().g("user-signed-out")
            }

            // Sync auth state with FCM token server
            if (userProfile != null) {
                       // Schedule Work
                WorkManager
                    .getInstance(EGPreferencesUtils.instance.ctx())
                    .also { workManager ->

                        val fcmWorkRequest = OneTimeWorkRequest.Builder(SyncFCMTokenWorker::class.java)

                        // The sync waits for a network connection. Each non-null profile change
                        // enqueues another separate request.
                        fcmWorkRequest.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())

                        workManager.enqueue(fcmWorkRequest.build())
                    }

                // The Crashlytics user id is set only on sign-in.
                Firebase.crashlytics.setUserId(userProfile.userId())
            }


            wh.c_2.b().e(UserChangeEvent(userProfile))

        }

        onUserChanged.addListener(onAuthStateChanged)
    }

    object Phone {

        suspend fun default() = safeHttpCallData { instance.getAuthApi().phoneData() }

        suspend fun supports() = safeHttpCallResults { instance.getAuthApi().phoneResults() }
    }

    object Profile {

        suspend fun changeEmailRequest(changeEmailRequest: ChangeEmailRequest) = safeHttpCallData { instance.getAuthApi().changeEmailData(changeEmailRequest) }

        suspend fun updateEmail(request: UpdateProfileEmailRequest) = safeHttpCallNoResponse {
            instance.getAuthApi().updateEmail(request).also {
                // The refresh runs only after updateEmail returns; if that call throws, the cached
                // user is left unchanged.
                instance.refreshUser()
            }
        }
    }

    suspend fun verifyPhone(token: String, phone: String, otp: String) = safeHttpCallNoResponse { instance.getAuthApi().verifyPhone(VerifyPhoneRequest(token, phone, otp)) }

    suspend fun changePassword(token: String, email: String, otp: String, password: String) = safeHttpCallNoResponse { instance.getAuthApi().resetPassword(ChangePasswordRequest(token, email, otp, password)) }

    suspend fun requestPhoneVerification(phone: String, email: String, emailToken: String, googleToken: String) = safeHttpCallData { instance.getAuthApi().requestPhoneVerification(RequestMobileVerificationRequest(phone, email, emailToken, googleToken)) }

    suspend fun requestResetPassword(email: String, recaptcha: String) = safeHttpCallData { instance.getAuthApi().requestResetPassword(email, recaptcha) }
}

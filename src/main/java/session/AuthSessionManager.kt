package session

import androidx.lifecycle.ViewModel
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import truecaller.TruecallerClient

/**
 * The activity's Truecaller session: the SDK client, and the screen that hears of its results
 * ([callback], set while that screen is started).
 */
class AuthSessionManager : ViewModel(), ITrueCallback {
    var callback: ITrueCallback? = null

    fun truecallerSdk(): TruecallerClient = TruecallerClient.getInstance()

    override fun onSuccessProfileShared(profile: TrueProfile) {
        callback?.onSuccessProfileShared(profile)
    }

    override fun onFailureProfileShared(error: TrueError) {
        callback?.onFailureProfileShared(error)
    }

    override fun onVerificationRequired(error: TrueError) {
        callback?.onVerificationRequired(error)
    }
}

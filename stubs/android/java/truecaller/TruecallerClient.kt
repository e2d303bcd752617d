// Stand-in for the Truecaller SDK's client (not served by any registry here): only what the app
// calls. This device has no Truecaller app and no account, so the client is never usable and a
// profile request fails.
package truecaller

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError

class TruecallerClient private constructor(private val callback: ITrueCallback?) {

    /** Whether a Truecaller account can share a profile here: never, as none exists. */
    fun isUsable(): Boolean = false

    /** Asks for the user's profile; with no account, the callback hears of the failure. */
    fun getUserProfile(fragment: Fragment) {
        callback?.onFailureProfileShared(TrueError(TrueError.ERROR_TYPE_NO_ACCOUNT))
    }

    /** Hands an activity result to the client; no Truecaller screen was ever started. */
    fun onActivityResultObtained(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    companion object {
        private var instance = TruecallerClient(null)

        /** Sets the client up with the callback that hears of profile requests. */
        @JvmStatic
        fun init(context: Context, callback: ITrueCallback) {
            instance = TruecallerClient(callback)
        }

        @JvmStatic
        fun getInstance(): TruecallerClient = instance
    }
}

// Stand-in for the device's checks that the sign-in forms send with their requests, the reCAPTCHA
// token and the installation id (the SDK behind them is not served by any registry here): only what
// the app calls. The check passes on this device and gives a fresh token each time; the backend
// stand-in accepts any token.
package authservice

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import tokens.TokenResult

class AuthServiceProvider private constructor() {

    /** The client that runs a check. */
    fun client(): AuthServiceProvider = this

    /** Runs a check; [listener] hears of its completed task, whose result is a [TokenResult]. */
    fun execute(listener: OnCompleteListener<Any?>) {
        Tasks.forResult<Any?>(TokenResult(UUID.randomUUID().toString())).addOnCompleteListener(listener)
    }

    /** Runs a check; the task's result is a [TokenResult]. */
    fun authenticate(): Task<TokenResult> = Tasks.forResult(TokenResult(UUID.randomUUID().toString()))

    /** This installation's id: made once and kept, as an installation id is. */
    fun fetchInstanceId(): Task<AuthResult> = Tasks.forResult(AuthResult(installationId))

    companion object {
        private val installationId = UUID.randomUUID().toString()

        @JvmStatic
        fun get(context: Context): AuthServiceProvider = AuthServiceProvider()
    }
}

package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/** Checks a background job makes before it uses Firebase: the default app is initialized. */
object ContextChecks {
    fun check(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }
}

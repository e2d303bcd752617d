package preferences

import android.content.SharedPreferences
import android.provider.Settings
import com.tellefen.jeemainpreparation.app.R
import app.ApiClient
import user.UserSession
import utils.DeviceUtils

/**
 * The user's chosen country, exam group and exam, and the currency prices are shown in, kept in
 * the "user.pref" preferences file. A value never chosen falls back to the app's defaults, read
 * from its resources by [loadDefaults].
 */
object AppPreferences {
    /** "_not-initialized" until the first products request resolves it. */
    var cachedCurrency = "_not-initialized"

    lateinit var defaultCurrency: String
        private set
    private lateinit var defaultCountry: String
    private lateinit var defaultExamGroup: String
    private lateinit var defaultExam: String
    private lateinit var defaultExamName: String

    fun preferences(): SharedPreferences = DeviceUtils.getPreferences("user.pref")

    /** Reads the app's default country, exam group, exam and currency; later calls do nothing. */
    fun loadDefaults() {
        if (::defaultCurrency.isInitialized) return
        val res = ApiClient.appContext().resources
        defaultCountry = res.getString(R.string.default_country)
        defaultExamGroup = res.getString(R.string.default_exam_group)
        defaultExam = res.getString(R.string.default_exam)
        defaultExamName = res.getString(R.string.default_exam_name)
        defaultCurrency = res.getString(R.string.default_currency)
    }

    fun country(): String = preferences().getString("user.country", null) ?: loadDefaults().let { defaultCountry }

    fun examGroup(): String = preferences().getString("user.examGroup", null) ?: loadDefaults().let { defaultExamGroup }

    fun exam(): String = preferences().getString("user.exam", null) ?: loadDefaults().let { defaultExam }

    /** The chosen exam's name as the user reads it, e.g. "JEE Main". */
    val examName: String
        get() = preferences().getString("user.examName", null) ?: loadDefaults().let { defaultExamName }

    /** The signed-in user's id; null when signed out. */
    fun userId(): String? = UserSession.currentUser?.userId()

    /** The session travels in the cookie the servers set, so no token is kept apart from it. */
    fun sessionToken(): String? = null

    val token get() = sessionToken()
    val userId get() = userId()
    val deviceId get() = deviceId()

    /** This device's Android id. */
    fun deviceId(): String? = Settings.Secure.getString(ApiClient.appContext().contentResolver, Settings.Secure.ANDROID_ID)
}

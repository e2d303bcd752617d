package app

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import android.util.Log
import com.google.gson.Gson
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Base of the app's Retrofit clients: the service for [apiClass] at [baseUrl] is built once, on
 * first use. The companion holds the app-wide state that the clients and the start read.
 */
open class ApiClient<T>(private val apiClass: Class<T>, private val baseUrl: String) {

    private val serviceInstance: T by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(apiClass)
    }

    fun api(): T = serviceInstance

    /** The service, as the tasks client reads it. */
    val api: T get() = serviceInstance

    fun service(): T = serviceInstance

    companion object {
        /**
         * The one setting that points every client at another origin (the backend stand-in on
         * this machine): the system property `tellefen.api.origin`, e.g. `http://127.0.0.1:8080`.
         * Each request keeps its path; unset, the URLs in the code are used as they are.
         */
        const val ORIGIN_PROPERTY = "tellefen.api.origin"

        /** Set by the init provider at process start. */
        lateinit var applicationContext: Context

        val context: Context
            get() = applicationContext

        fun appContext(): Context = applicationContext

        val gson = Gson()

        /** The activity that the start opens once its checks pass; set by the Application. */
        lateinit var homeActivity: KClass<out Activity>

        var isProviderInstalled = false

        var skipProviderInstaller = false

        /** Whether the user holds a paid subscription, as the subscription check last found. */
        fun isPremium(): Boolean =
            com.tellefen.android.core.services.subscription.SubscriptionClient.isSubscribed.value == true

        val isDebug: Boolean
            get() = appInfo().flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        fun appInfo(): ApplicationInfo =
            applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName, PackageManager.GET_META_DATA
            )

        fun applicationId(): String = applicationContext.packageName
        fun packageName(): String = applicationContext.packageName
        fun getAppContext(): Context = applicationContext

        /** The app's name, as the launcher shows it. */
        val appName: String
            get() = appInfo().loadLabel(applicationContext.packageManager).toString()

        /** The installed package: its version and first install time. */
        val packageInfo: PackageInfo
            get() = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)

        /** The installed version's code. */
        val versionCode: Long
            get() = PackageInfoCompat.getLongVersionCode(packageInfo)

        /** The installed version's name, e.g. "1.0". */
        val versionName: String
            get() = applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, 0).versionName ?: ""

        private val client by lazy {
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val origin = System.getProperty(ORIGIN_PROPERTY)?.toHttpUrlOrNull()
                    val request = chain.request()
                    chain.proceed(
                        if (origin == null) request
                        else request.newBuilder().url(
                            request.url.newBuilder()
                                .scheme(origin.scheme).host(origin.host).port(origin.port).build()
                        ).build()
                    )
                }
                // The session travels in the cookies that sessionProvider keeps, and a reply that
                // says the session has ended signs the user out locally.
                .cookieJar(object : CookieJar {
                    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) =
                        sessionProvider.saveFromResponse(url, cookies)

                    override fun loadForRequest(url: HttpUrl): List<Cookie> =
                        sessionProvider.loadForRequest(url)
                })
                .addInterceptor(com.tellefen.android.auth.EGAuth.SessionInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        fun httpClient(): OkHttpClient = client

        /** Keeps the signed-in session between requests; the auth init provider sets it. */
        var sessionProvider: CookieJar = CookieJar.NO_COOKIES

        /** Starts the session keeper: the session ping and what a sign-in or sign-out sets off. */
        fun init() {
            com.tellefen.android.auth.EGAuth.instance
        }

        val errorLogger = ErrorLogger

        val isDebugBuild get() = isDebug

        /** The tests service, as its callers ask for it. */
        fun service() = repository.AnalysisRepository.service()

        val BugsnagErrorLogger = ErrorLogger

        /** The session ping may run once the app context is set, so the stored user can be read. */
        fun canPingSession(): Boolean = ::applicationContext.isInitialized

        /** Whether new users get a free trial; nothing in the app offers one yet, so it stays false. */
        var isFreeTrialAvailable = false

        /** A running test's answers are saved every few seconds. */
        fun isAutoSaveEnabled(): Boolean = true

        /** Debug builds show the prepare screen's filters even when there is little to choose from. */
        fun showAllFilters(): Boolean = isDebug

        /** Whether a user is signed in on this device. */
        fun isLoggedIn(): Boolean = com.tellefen.android.auth.EGAuth.isSignedIn()

        /** The utm_source the app adds to links it opens: its application id. */
        fun utmSource(): String = applicationId()
    }

    /** Where the app's caught errors go: the log. */
    object ErrorLogger {
        fun report(error: Throwable) = log(error)

        fun logApiServiceError(error: Throwable) = log(error)

        fun log(error: Throwable) {
            Log.e("ApiClient", error.message ?: error.javaClass.name, error)
        }
    }
}

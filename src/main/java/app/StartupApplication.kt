/*
 * Prepares the process at startup: attachBaseContext rewraps the base context with a locale from
 * getLanguageCode, then onCreate configures Firebase Remote Config, parses a bundled XML resource
 * into a string map of in-app defaults, may enable WebView debugging and schedules FCM token sync.
 * attachBaseContext runs before onCreate, so resources read in onCreate already use that locale.
 * The class registers itself for activity lifecycle events, but all seven callbacks are final and
 * empty.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import com.tellefen.android.core.extensions.getLanguageCode
import com.tellefen.android.core.services.notification.workers.SyncFCMTokenWorker
import com.tellefen.jeemainpreparation.app.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.io.IOException
import java.util.HashMap
import java.util.Locale

open class StartupApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * When base is null the run block is skipped and null goes to super unchanged.
     */
    final override fun attachBaseContext(base: Context?) {
        val context = base?.run {
            val configuration = this.resources.configuration
            val locale = Locale(this.getLanguageCode())
            // setDefault changes the JVM-wide default, so default-locale formatting follows the
            // app language too, not just this context's resources.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            createConfigurationContext(configuration)
        }

        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // Fetches within 3600 seconds (one hour) of the last successful one are answered from
        // cache.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = settingsBuilder.build()
        remoteConfig.setConfigSettingsAsync(settings)

        // Read the default key/value pairs from the bundled XML
        val context = this
        // Filled entry by entry, so if parsing throws part-way, the pairs read before the error
        // still reach setDefaultsAsync below.
        val defaults = HashMap<String, String>()
        try {
            val resources: Resources? = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                try {
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // START_TAG records the open tag, TEXT under key or value is stored, and the
                // closing entry tag commits the pair: an entry with key a and value b yields
                // defaults["a"] = "b", and a later entry with the same key overwrites it.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset per entry so one entry's key can never pair with the next
                            // entry's value.
                            key = null
                            value = null
                        }
                        // Cleared on every end tag so text between a closing tag and the next
                        // opening tag is not taken as data.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
                } finally {
                    xml.close()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // If the map cannot be converted to JSON, Firebase logs it and no defaults are stored.
        remoteConfig.setDefaultsAsync(defaults as Map<String, Any>)

        if (ApiClient.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        SyncFCMTokenWorker.schedulePeriodicSync()
    }

    final override fun onActivityPaused(activity: Activity) {
    }

    final override fun onActivityResumed(activity: Activity) {
    }

    final override fun onActivityStarted(activity: Activity) {
    }

    final override fun onActivityDestroyed(activity: Activity) {
    }

    final override fun onActivityStopped(activity: Activity) {
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}

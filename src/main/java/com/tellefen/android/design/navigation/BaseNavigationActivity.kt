/*
 * Base activity for navigation screens. It applies the stored app language to its context, and on
 * each creation it cancels the notification passed in the launching intent, refreshes push topic
 * subscriptions, schedules a periodic topic sync and may request an in-app review. Back and Home
 * presses are routed through the start-edge drawer when one is set. Later intents are tried as
 * navigation deep links first and otherwise opened as web links. Subclasses supply navController,
 * may assign drawerLayout, and receive onDrawerOpen from drawerListener.
 */
package com.tellefen.android.design.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ApiClient as App
import com.tellefen.android.auth.ui.navigation.loginSignup.ResultCallbackAdapter
import com.tellefen.android.core.extensions.getLanguageCode
import com.tellefen.android.core.extensions.openUri
import com.tellefen.android.core.notification.NotificationHelper as NotificationIntentHandler
import com.tellefen.android.core.services.notification.EGMessaging as TopicPrefsInitializer
import com.tellefen.android.core.services.notification.workers.SyncTopicSubscribeWorker
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class BaseNavigationActivity : AppCompatActivity() {

  class NavItem(
    val title: String,
    val subtitle: String,
    val route: String?,
    val action: Runnable,
  )

  /**
   * lateinit, so it must be assigned before onNewIntent or a Home press reads it.
   */
  lateinit var navController: NavController
  /**
   * Null when the screen has no drawer; every use goes through ?., so drawer actions become no-ops
   * and Back and Home fall through to normal back navigation.
   */
  var drawerLayout: DrawerLayout? = null

  /**
   * Set on the first opened event and not cleared in this class, so onDrawerOpen runs at most once
   * per activity instance.
   */
  private var drawerOpenHandled = false
  val drawerListener = object : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
      // NOP
    }

    override fun onDrawerOpened(drawerView: View) {
      if (drawerOpenHandled) return
      drawerOpenHandled = true
      onDrawerOpen()
    }

    override fun onDrawerClosed(drawerView: View) {
      // NOP
    }

    override fun onDrawerStateChanged(newState: Int) {
      // NOP
    }
  }

  abstract fun onDrawerOpen()

  /**
   * Starts as an empty list, so observers never receive null as the initial value.
   */
  val navItems = MutableLiveData<List<NavItem>>(emptyList())

  /**
   * A Lazy object rather than a delegated property, so callers, ReviewInfoHandler included, read
   * .value; the manager is created on first read and the same instance both requests and launches
   * the review flow.
   */
  val reviewManager = lazy {
    ReviewManagerFactory.create(applicationContext ?: this)
  }

  /**
   * Final so every subclass gets the locale wrapping: createConfigurationContext yields a context
   * whose configuration uses the language from getLanguageCode, and Locale.setDefault makes
   * default-locale formatting match it. A null base is passed through unchanged.
   */
  final override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(
      newBase?.run {
        val configuration = resources.configuration
        val lang = Locale(getLanguageCode())
        Locale.setDefault(lang)
        configuration.setLocale(lang)
        createConfigurationContext(configuration)
      }
    )
  }

  fun closeDrawer() {
    if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
      drawerLayout?.closeDrawer(GravityCompat.START)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Passes the launching intent to cancelNotification; onNewIntent does the same for later
    // intents.
    NotificationIntentHandler.cancelNotification(intent)

    // Everyone
    FirebaseMessaging.getInstance().subscribeToTopic("everyone")
    TopicPrefsInitializer.syncExamTopic()

    // Version
    val preferences = TopicPrefsInitializer.getPreferences()
    // -1 means no version stored yet, so a first launch only subscribes. Example: stored 41,
    // current 42 unsubscribes app-version-41, subscribes app-version-42 and stores 42; an
    // unchanged version just repeats the subscribe.
    val lastVersion = preferences.getLong("last_version", -1)
    if (lastVersion > 0 && App.versionCode != lastVersion) {
      FirebaseMessaging.getInstance().unsubscribeFromTopic("app-version-$lastVersion")
    }
    FirebaseMessaging.getInstance().subscribeToTopic("app-version-${App.versionCode}")
    TopicPrefsInitializer.getPreferences().edit {
      putLong("last_version", App.versionCode)
    }

    // OS Version
    val lastOsVersion = TopicPrefsInitializer.getPreferences().getInt("last_os_version", -1)
    // Same pattern keyed on SDK_INT: stored 33 with the device now on 34 leaves os-version-33 and
    // joins os-version-34.
    if (lastOsVersion > 0 && Build.VERSION.SDK_INT != lastOsVersion) {
      FirebaseMessaging.getInstance().unsubscribeFromTopic("os-version-$lastOsVersion")
    }
    FirebaseMessaging.getInstance().subscribeToTopic("os-version-${Build.VERSION.SDK_INT}")
    TopicPrefsInitializer.getPreferences().edit {
      putInt("last_os_version", Build.VERSION.SDK_INT)
    }

    // Locale
    TopicPrefsInitializer.getPreferences()
      .getString("last_app_language", null)
      ?.takeIf { it != App.context.getLanguageCode() }
      ?.let { lastLanguage -> FirebaseMessaging.getInstance().unsubscribeFromTopic("app-lang-$lastLanguage") }
    // The chain above unsubscribes from the stored language topic only when one was stored and it
    // differs from the current language code; the current topic is then subscribed and its code
    // stored.
    FirebaseMessaging.getInstance().subscribeToTopic("app-lang-${App.context.getLanguageCode()}")
    TopicPrefsInitializer.getPreferences().edit {
      putString("last_app_language", App.context.getLanguageCode())
    }

    // Sync notification topic subscribe worker
    val manager = WorkManager.getInstance(App.context)
    // 15 minutes is the shortest period WorkManager allows; the only constraint that applies is a
    // connected network, and contentUriTriggers is an empty set on every SDK level.
    val request = PeriodicWorkRequest.Builder(
      SyncTopicSubscribeWorker::class.java,
      15L,
      TimeUnit.MINUTES
    )
      .setConstraints(
        Constraints(
          NetworkType.CONNECTED,
          requiresBatteryNotLow = false,
          requiresCharging = false,
          requiresDeviceIdle = false,
          requiresStorageNotLow = false,
          contentTriggerUpdateDelayMillis = -1,
          contentTriggerMaxDelayMillis = -1,
          contentUriTriggers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LinkedHashSet<Constraints.ContentUriTrigger>().toSet() else
            emptySet()
        )
      )
    // REPLACE cancels any existing work under this unique name and enqueues the new request, so
    // each onCreate leaves one such periodic job.
    manager.enqueueUniquePeriodicWork(
      "sync-notification-topic-worker",
      ExistingPeriodicWorkPolicy.REPLACE, request.build(),
    )

    // In-app review for subscribed users, at least 5 days after install
    FirebaseRemoteConfig.getInstance().fetchAndActivate()
    // fetchAndActivate completes asynchronously, so the flag below reads whatever config is
    // already active. Example: an install 6 days old passes the 5-day check, one 4 days old does
    // not.
    val firstInstallTime = App.packageInfo.firstInstallTime
    if (System.currentTimeMillis() - firstInstallTime >= TimeUnit.DAYS.toMillis(5) &&
      FirebaseRemoteConfig.getInstance().getBoolean("in_app_review_enabled")
    ) {
      // A null or false subscription value skips the review request.
      if (SubscriptionClient.isSubscribed.value == true) {
        reviewManager.value.requestReviewFlow().addOnSuccessListener(
          @Suppress("UNCHECKED_CAST")
          ResultCallbackAdapter(1, ReviewInfoHandler(this) as (Any?) -> Any?)
        )
      }
    }
    Firebase.analytics.logEvent("eg_home_launch", null)
    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            closeDrawer()
          } else {
            // Disabling before re-dispatching makes the dispatcher skip this callback and run the
            // next handler or the default action, such as finishing the activity; re-enabling lets
            // the next press be intercepted again.
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
          }
        }
      }
    )
  }

  /**
   * Final so subclasses keep this routing. Any exception inside runCatching, from handleDeepLink
   * included, goes to App.ErrorLogger instead of propagating.
   */
  final override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    NotificationIntentHandler.cancelNotification(intent)
    runCatching {
      if (!navController.handleDeepLink(intent) && intent != null) {
        val data = intent.data
        if (data != null) {
          // toHttpUrlOrNull gives null for anything but a well-formed http or https URL, so other
          // schemes are dropped; openUri receives the original Uri.
          val link = data.toString().toHttpUrlOrNull()
          if (link != null) {
            openUri(data)
          }
        }
      }
    }
      .exceptionOrNull()
      ?.run { App.ErrorLogger.log(this) }
  }

  final override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      val destination = navController.currentDestination
      // At the graph's start destination Home opens the drawer and consumes the event; with no
      // drawerLayout the ?.let yields null and execution falls through to a back press, as on
      // every other destination.
      if (destination != null && destination.id == navController.graph.startDestinationId) {
        drawerLayout?.openDrawer(GravityCompat.START)?.let { return true }
      }
      onBackPressedDispatcher.onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }
}

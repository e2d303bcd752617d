/*
 * Handles Firebase Cloud Messaging pushes: the data map becomes JSON and then a Message through
 * Gson. A present backgroundAction is broadcast first. If the Message has a serviceId that some
 * provider claims, every matching provider handles it; otherwise showNotification posts a
 * notification itself. onCreate must run before any message arrives, because it creates the
 * default channels and builds the providers list. It builds that list from the service's manifest
 * meta-data. showNotification downloads images on the calling thread, so it blocks until the
 * downloads finish or fail.
 */
package com.tellefen.android.core.notification

import android.app.NotificationChannel
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.ApiClient
import com.tellefen.android.core.extensions.toBundle
import com.tellefen.android.core.services.notification.NotificationProvider
import com.tellefen.android.core.services.notification.workers.SyncFCMTokenWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import org.json.JSONObject
import utils.DeviceUtils

class EGMessagingService : FirebaseMessagingService() {
    /**
     * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use. A
     * payload with neither "id" nor "messageId" therefore gets a random UUID.
     */
    data class Message(
        @SerializedName("id", alternate = ["messageId"])
        val id: String = UUID.randomUUID().toString(),

        @SerializedName("title") val title: String? = null,
        @SerializedName("body") val body: String? = null,
        @SerializedName("serviceId") val serviceId: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("channelId") var channelId: String? = null,
        @SerializedName("link") var link: String? = null,
        @SerializedName("extras") val extras: String? = null,

        @SerializedName("backgroundAction", alternate = ["bgAction"])
        val backgroundAction: String? = null,

        @SerializedName("actions") val actions: String? = null
    ) {
        /**
         * One element of the JSON array carried as a string in actions. A null link turns the
         * button into a cancel action.
         */
        data class Action(@SerializedName("title") val title: String, @SerializedName("link") val link: String?)

        /**
         * A numeric id is used as is, so "42" gives 42. Any other id, such as a UUID, falls back
         * to its hashCode, which may be negative.
         */
        val notificationId: Int
            get() = id.toIntOrNull() ?: id.hashCode()

        /**
         * Kept out of the constructor, so copy() never carries it; transient, so Gson neither
         * reads nor writes it.
         */
        @Transient
        var remoteMessage: RemoteMessage? = null

        companion object {
            /**
             * Returns false without posting in three cases: system notifications are off, the
             * "push_notification_enabled" preference is false (it defaults to true), or the title
             * or body is null or empty. Returns true once the notification is posted.
             */
            fun showNotification(message: Message, context: Context): Boolean {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled() && PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("push_notification_enabled", true)
                ) {
                    if (message.body.isNullOrEmpty()) return false
                    if (message.title.isNullOrEmpty()) return false
                    // Uses "general" when the payload names no channel; onCreate creates that
                    // channel.
                    val notificationBuilder = NotificationCompat.Builder(context, message.channelId?:"general")
                    if (message.title == null || message.body == null) return false
                    var iconBitmap: Bitmap? = null
                    if (message.avatar != null) {
                        // Makes up to three attempts. Failed attempts include an IOException (a
                        // malformed URL is also one) and a null from decodeStream when the bytes
                        // are not an image. The whole response is read into memory before it is
                        // decoded.
                        var attempts = 0
                        while (attempts < 3 && iconBitmap == null) {
                            try {
                                val url = URL(message.avatar)
                                iconBitmap = BitmapFactory.decodeStream(
                                    (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).getInputStream()
                                        .use { it.readBytes() }.inputStream()
                                )
                            } catch (e: IOException) {
                                ApiClient.errorLogger.log(e)
                            }
                            attempts++
                        }
                    }

                    // If there is no downloaded avatar, the large icon comes from the "icon"
                    // meta-data. getInt returns 0 when that key is absent, and then the app's own
                    // icon is used.
                    if (iconBitmap == null) {
                        var iconRes: Int = NotificationHelper.serviceMetaDataLazy.value?.getInt("icon") ?: 0
                        if (iconRes == 0) {
                            iconRes = ApiClient.appContext().applicationInfo.icon
                        }

                        iconBitmap = BitmapFactory.decodeResource(
                            ApiClient.appContext().resources,
                            iconRes
                        )
                    }

                    var pictureBitmap: Bitmap? = null
                    if (message.image != null) {
                        var attempts = 0
                        while (attempts < 3 && pictureBitmap == null) {
                            try {
                                val url = URL(message.image)
                                pictureBitmap = BitmapFactory.decodeStream(
                                    (FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection).getInputStream()
                                        .use { it.readBytes() }.inputStream()
                                )
                            } catch (e: IOException) {
                                ApiClient.errorLogger.log(e)
                            }
                            attempts++
                        }
                    }

                    // The small icon follows the same fallback, using the "small_icon" meta-data
                    // key.
                    var iconRes = NotificationHelper.serviceMetaDataLazy.value?.getInt("small_icon") ?: 0
                    if (iconRes == 0) {
                        iconRes = ApiClient.appContext().applicationInfo.icon
                    }

                    notificationBuilder.setSmallIcon(iconRes)
                    notificationBuilder.setContentTitle(message.title!!)
                    notificationBuilder.setContentText(message.body!!)
                    notificationBuilder.setLargeIcon(iconBitmap)

                    // A downloaded image gives a BigPictureStyle with the body as its summary.
                    // Otherwise BigTextStyle lets a long body expand.
                    var builder: NotificationCompat.Style? = null
                    if (pictureBitmap != null) {
                        builder = NotificationCompat.BigPictureStyle()
                            .bigPicture(pictureBitmap)
                            .bigLargeIcon(iconBitmap)
                            .setSummaryText(message.body)
                    }

                    if (pictureBitmap == null) {
                        builder = NotificationCompat.BigTextStyle().bigText(message.body!!)
                    }
                    if (builder != null) {
                        notificationBuilder.setStyle(builder)
                    }
                    // A Message with no attached RemoteMessage keeps the builder's default
                    // priority.
                    if (message.remoteMessage != null) {
                        notificationBuilder.setPriority(message.remoteMessage!!.priority)
                        // FCM's normal priority (2) is the builder's PRIORITY_MAX: it shows as default.
                        if (message.remoteMessage!!.priority == RemoteMessage.PRIORITY_NORMAL)
                            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    }
                    notificationBuilder.setAutoCancel(true)

                    // The tap intent passes a null request code. Action buttons use their own
                    // codes derived from notificationId.
                    notificationBuilder.setContentIntent(
                        NotificationHelper.getContentPendingIntent(
                            message,
                            null,
                            MessageUriIntentSetter(message)
                        )
                    )

                    // Bad actions JSON, or any failure while adding buttons, stops adding further
                    // buttons. Buttons added before the failure stay, and the notification is
                    // still posted.
                    runCatching {
                        if (message.actions != null) {
                            val actions: List<Action>? =
                                ApiClient.gson.fromJson(message.actions, MessageListTypeToken().type)
                            if (actions != null) for ((index, action) in actions.withIndex()) {
                                var uri: Uri? = null

                                if (action.link != null) {
                                    // Both placeholder spellings become ApiClient.applicationId()
                                    // before the link is parsed.
                                    val resolvedLink = action.link
                                        .replace("%application_id%", ApiClient.applicationId())
                                        .replace("replace_application_id", ApiClient.applicationId())

                                    uri = try {
                                        Uri.parse(resolvedLink)
                                    } catch (e: Exception) {
                                        null
                                    }
                                }


                                // Request codes count up from notificationId + 1. With
                                // notificationId 42, the first action gets 43 and the second 44.
                                // This keeps each button's PendingIntent distinct from the others.
                                notificationBuilder.addAction(
                                    0,
                                    action.title,
                                    if (uri == null) NotificationHelper.getCancelPendingIntent(message, message.notificationId + index + 1)
                                    else NotificationHelper.getContentPendingIntent(
                                        message,
                                        message.notificationId + index + 1,
                                        UriIntentSetter(uri)
                                    )
                                )
                            }
                        }
                    }

                    // Tag and id together identify the notification. Posting another message with
                    // the same id string replaces the earlier notification rather than adding a
                    // second one.
                    val notificationManagerCompat = NotificationManagerCompat.from(context)
                    val tag = message.id
                    val id = message.notificationId
                    val notification = notificationBuilder.build()

                    notificationManagerCompat.notify(tag, id, notification)

                    return true
                }
                return false
            }

            /**
             * Returns a new Message on the "pyq_quiz_reminder" channel and leaves the original
             * unchanged.
             */
            fun copyWithQuizChannel(message: Message): Message {
                return message.copy(channelId = "pyq_quiz_reminder")
            }
        }
    }

    /**
     * Any exception during parsing, broadcasting or routing is logged, and the message is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val message: Message = ApiClient.gson.fromJson(
                DeviceUtils.toJson(remoteMessage.data),
                MessageTypeToken().type
            )

            message.remoteMessage = remoteMessage

            // Broadcast the background action independently of the notification providers.
            if (message.backgroundAction != null) {
                // backgroundAction is used as the Intent action. If extras is null or not valid
                // JSON, runCatching swallows the error and the broadcast goes out without extras.
                val bgIntent = Intent(message.backgroundAction)
                runCatching {
                    bgIntent.putExtras(JSONObject(message.extras!!).toBundle())
                }
                sendBroadcast(bgIntent)
            }

            // If at least one provider matches the serviceId, the method returns without the
            // default notification, even when every match reports isEnabled false. Each provider's
            // exception is logged separately, so the remaining providers still run. A serviceId
            // that no provider claims falls through to showNotification.
            if (message.serviceId != null) {
                val list = providers.filter { provider: NotificationProvider -> provider.serviceId == message.serviceId }.toMutableList()

                if (!list.isEmpty()) {
                    for (provider in list) {
                        try {
                            if (provider.isEnabled(message)) provider.handleMessage(message)
                        } catch (e: Exception) {
                            ApiClient.errorLogger.log(e)
                        }
                    }

                    return
                }
            }

            Message.showNotification(message, this)
        } catch (e: Exception) {
            ApiClient.errorLogger.log(e)
        }
    }

    /**
     * The token argument is not used here; a change only triggers the periodic sync worker.
     */
    override fun onNewToken(token: String) {
        SyncFCMTokenWorker.schedulePeriodicSync()
    }

    /**
     * Assigned at the end of onCreate, which the service lifecycle runs before any message
     * callback.
     */
    lateinit var providers: ArrayList<NotificationProvider>
    /**
     * Reads the meta-data of this service's own manifest entry once. API 33 and above use the
     * ComponentInfoFlags overload, and an empty Bundle stands in when there is no meta-data.
     */
    private val metaData: Lazy<Bundle> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            packageManager.getServiceInfo(ComponentName(this, this.javaClass),
                PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
                ?: Bundle()
        else packageManager.getServiceInfo(
            ComponentName(this, this.javaClass),
            PackageManager.GET_META_DATA
        ).metaData
            ?: Bundle()
    }

    /**
     * Maps each channel id to its importance, then its name and description. The value 4 is
     * NotificationManager.IMPORTANCE_HIGH.
     */
    private val channelSpecs = mapOf(
        "general" to (4 to ("General" to "General App Notifications")),
        "accounts" to (4 to ("Accounts" to "Account Related Updates")),
        "subscriptions" to (4 to ("Subscriptions" to "Subscription Related Updates, Reminders")),
    )

    override fun onCreate() {
        super.onCreate()
        // Channels exist only from Android O on. Creating a channel that already exists updates
        // its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = NotificationManagerCompat.from(this)


            for ((key, value) in channelSpecs) {
                val channel = NotificationChannel(key, value.second.first, value.first)
                channel.setDescription(value.second.second)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nm.createNotificationChannel(channel)
                }

            }

        }

        // Builds a provider from each meta-data key whose string value contains "provider". The
        // key must be a fully qualified class name with a public no-arg constructor. Each provider
        // gets this service as its service and its context, and its channels are registered. Any
        // failure is logged and only that provider is skipped.
        val list = ArrayList<NotificationProvider>()
        for (key in metaData.value.keySet()) if (metaData.value.getString(key)
                ?.contains("provider") == true
        ) try {
            val provider = Class.forName(key).getConstructor()
                .newInstance() as NotificationProvider
            provider.service = this
            provider.context = this
            for (channel in provider.getChannels()) NotificationManagerCompat.from(this)
                .createNotificationChannel(channel)
            list.add(provider)
        } catch (e: Exception) {
            ApiClient.errorLogger.log(e)
        }
        providers = list
    }
}

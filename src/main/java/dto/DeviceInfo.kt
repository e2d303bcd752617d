package dto

import android.os.Build
import app.ApiClient

/** The device a sign-in comes from, sent as JSON in the "device-info" header. */
data class DeviceInfo(
    val brand: String = Build.BRAND ?: "",
    val model: String = Build.MODEL ?: "",
    val osVersion: Int = Build.VERSION.SDK_INT,
    val appId: String = ApiClient.applicationId(),
    val appVersion: String = ApiClient.versionName
)

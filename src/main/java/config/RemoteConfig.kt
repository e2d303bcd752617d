package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote settings the payment sheet reads. */
class AppRemoteConfig(private val config: FirebaseRemoteConfig) {
    fun razorpayKey() = config.getString("razorpay_key")
}

fun remoteConfig() = AppRemoteConfig(FirebaseRemoteConfig.getInstance())

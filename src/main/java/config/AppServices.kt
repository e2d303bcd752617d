package config

/** The app's services as the gift-card sheet reads them: Razorpay's key id from the remote settings. */
object AppServices {
    fun getInstance() = this
    fun razorpayKeyId() = remoteConfig().razorpayKey()
}

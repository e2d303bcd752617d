package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData

/**
 * Whether the device has a working network. The init provider hands over the connectivity
 * manager and registers the callbacks that keep [connected] current.
 */
object NetworkState {
    var connectivityManager: ConnectivityManager? = null

    /** Follows connectivity changes; starts with the state at first read. */
    val connected: MutableLiveData<Boolean> by lazy { MutableLiveData(isConnected()) }

    fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        @Suppress("DEPRECATION")
        val network = manager.activeNetwork ?: return manager.activeNetworkInfo?.isConnected == true
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

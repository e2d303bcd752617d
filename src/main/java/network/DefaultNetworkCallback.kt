/*
 * Feeds the system's network callbacks into the shared NetworkState.connected LiveData.
 */
package network

import android.net.ConnectivityManager
import android.net.Network

/** Keeps [NetworkState.connected] current from API 24 on. */
class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        NetworkState.connected.postValue(true)
    }

    /**
     * Re-checks instead of posting false, since another network may still be active.
     */
    override fun onLost(network: Network) {
        NetworkState.connected.postValue(NetworkState.isConnected())
    }
}

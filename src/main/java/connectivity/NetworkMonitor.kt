package connectivity

import network.NetworkState

/** Whether the device is online, as the practice client asks it. */
object NetworkMonitor {
    fun isOnline() = NetworkState.isConnected()
}

package util

import network.NetworkState

/** Whether the device is online, as the tests client asks it. */
object Connectivity {
    fun isOnline() = NetworkState.isConnected()

    /** The same, as the tracker's chapter screen asks it. */
    fun isConnected() = NetworkState.isConnected()
}

/** Whether the device has a network, as the tests client asks it. */
object BuildChecker {
    fun isValid() = NetworkState.isConnected()
    fun isNetworkAvailable() = NetworkState.isConnected()

    /** Whether this is a debug (debuggable) build, as the tasks client asks it. */
    fun isDebug(): Boolean = app.ApiClient.isDebug
}

package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Keeps [NetworkState.connected] current before API 24, from the connectivity broadcast. */
class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        NetworkState.connected.postValue(NetworkState.isConnected())
    }
}

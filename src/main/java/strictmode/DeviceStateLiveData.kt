package strictmode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import app.ApiClient

/**
 * A device state the system announces with the broadcast [action]: starts with [read] when
 * created and follows the broadcast while observed.
 */
abstract class DeviceStateLiveData(private val action: String, private val read: () -> Boolean) : LiveData<Boolean>(read()) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            value = read()
        }
    }

    override fun onActive() {
        // Read again, for a change made while nobody observed.
        value = read()
        ApiClient.context.registerReceiver(receiver, IntentFilter(action))
    }

    override fun onInactive() {
        ApiClient.context.unregisterReceiver(receiver)
    }
}

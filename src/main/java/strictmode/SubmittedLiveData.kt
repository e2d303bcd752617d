package strictmode

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import app.ApiClient

/**
 * Whether bluetooth is on, the strict-mode condition that must not hold (false). Starts with the
 * adapter's state when created and follows its broadcast while observed; a device without
 * bluetooth counts as off.
 */
class SubmittedLiveData : DeviceStateLiveData(BluetoothAdapter.ACTION_STATE_CHANGED, {
    (ApiClient.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true
})

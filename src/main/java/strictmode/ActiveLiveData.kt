package strictmode

import android.content.Intent
import android.provider.Settings
import app.ApiClient

/**
 * Whether airplane mode is on, the strict-mode condition that must hold (true). Starts with the
 * setting as it is when created and follows its broadcast while observed.
 */
class ActiveLiveData : DeviceStateLiveData(Intent.ACTION_AIRPLANE_MODE_CHANGED, {
    Settings.Global.getInt(ApiClient.context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
})

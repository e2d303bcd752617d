package com.tellefen.testing

import android.content.ComponentName
import android.content.ContentProvider
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.PackageManager
import android.app.Service
import com.tellefen.app.common.TelleFenApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/**
 * The app's Application as Android runs it: Android starts the manifest's content providers
 * (Firebase, androidx.startup, the app's own init provider) after attachBaseContext and before
 * onCreate; Robolectric doesn't, so this does it, in the platform's order (initOrder, highest
 * first), then runs the app's own onCreate. Robolectric binds services to no binder at all, which
 * the Firebase sessions client can't take: here that service can't be bound, a case it handles.
 */
open class HostApplication : com.tellefen.android.jeemainquestions.Application() {
    override fun onCreate() {
        @Suppress("UNCHECKED_CAST")
        val sessionsClass = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        shadowOf(this).declareComponentUnbindable(ComponentName(this, sessionsClass))
        // A device online through Wi-Fi, where Robolectric's network has no internet capability.
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (info in providers.sortedByDescending { it.initOrder }) {
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, info)
        }
        super.onCreate()
    }
}

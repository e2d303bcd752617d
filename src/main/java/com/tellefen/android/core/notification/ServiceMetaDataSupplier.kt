/*
 * Reads the manifest meta-data Bundle declared on EGMessagingService, which is null when the
 * service declares none; getServiceInfo throws NameNotFoundException if the component is missing.
 */
package com.tellefen.android.core.notification

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.ApiClient

internal object ServiceMetaDataSupplier : () -> Bundle? {
    override fun invoke(): Bundle? {
        val name = ComponentName(ApiClient.context, EGMessagingService::class.java)
        // API 33 added the ComponentInfoFlags overload, and older releases fall back to the
        // deprecated int-flag form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiClient.context.packageManager
                .getServiceInfo(
                    name,
                    PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
                .metaData
        } else {
            @Suppress("DEPRECATION")
            ApiClient.context.packageManager
                .getServiceInfo(name, PackageManager.GET_META_DATA)
                .metaData
        }
    }
}

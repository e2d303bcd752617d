/*
 * Runs one-time library setup at app start from a content provider that serves no data: query,
 * getType and insert return null, and update and delete return 0. attachInfo checks the manifest
 * authority before handing off to the platform, which then calls onCreate. onCreate stores the
 * application context on ApiClient and builds the metadata client for EGMetadata. It then
 * registers EGAnalytics on the process lifecycle. Finally it feeds connectivity changes to
 * NetworkState through either a default-network callback or a broadcast receiver, chosen by API
 * level.
 */
package com.tellefen.android.core

import com.tellefen.android.metadata.EGMetadata
import com.tellefen.android.metadata.MetadataApi
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import app.ApiClient

import com.tellefen.android.core.analytics.EGAnalytics

import network.ConnectivityReceiver
import network.DefaultNetworkCallback
import network.NetworkState

class TelleFenInitProvider : ContentProvider() {

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // A null info throws IllegalStateException here, because the authority check below reads
        // it.
        checkNotNull(info)
        // This throws only when the authority equals this exact fixed string; any other authority
        // passes.
        check("com.tellefen.android.core.initprovider" != info.authority) {
            "Incorrect provider authority in manifest. Most likely due to a missing applicationId " +
                    "variable in application's build.gradle."
        }

        // Calling super after the check means a rejected authority never reaches onCreate.
        super.attachInfo(context, info)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        // This falls back to the raw context only when applicationContext is null; the !! throws
        // if context itself is null.
        ApiClient.applicationContext = context?.applicationContext ?: context!!
        // The exam catalog's client, which EGMetadata reads on every call
        EGMetadata.api = ApiClient(MetadataApi::class.java, "https://metadata.service.example/v1/").api()

        // Analytics
        ProcessLifecycleOwner.get().lifecycle.addObserver(EGAnalytics)

        // Connectivity
        NetworkState.connectivityManager =
            ApiClient.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the default-network callback is used, and older versions
            // register the connectivity broadcast instead. If the manager is null, no callback is
            // registered.
            NetworkState.connectivityManager?.registerDefaultNetworkCallback(DefaultNetworkCallback())
        } else {
            ApiClient.applicationContext.registerReceiver(
                ConnectivityReceiver(),
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }

        // Log initialization successful
        Log.i("TellefenInitProvider", "TellefenApp initialization successful")
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}

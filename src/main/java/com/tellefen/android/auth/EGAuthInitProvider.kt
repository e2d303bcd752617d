/*
 * Performs auth session setup when Android creates this ContentProvider during process start. It
 * plugs SessionManager into ApiClient and initializes the client only when a context is already
 * present. All data methods are inert, returning null or 0.
 */
package com.tellefen.android.auth

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.ApiClient
import app.session.SessionManager

/**
 * Auth-module ContentProvider that wires up session management at process start.
 */
class EGAuthInitProvider : ContentProvider() {
	override fun onCreate(): Boolean {
		// Register the session manager with the API client.
		ApiClient.sessionProvider = SessionManager

		// If no context has been set yet, init is skipped here and this class never retries it.
		if (ApiClient.context != null) {
			ApiClient.init()
		}
		// Returning true tells Android the provider loaded successfully.
		return true
	}

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

	override fun getType(uri: Uri): String? = null

	override fun insert(uri: Uri, values: ContentValues?): Uri? = null

	override fun query(
		uri: Uri,
		projection: Array<String>?,
		selection: String?,
		selectionArgs: Array<String>?,
		sortOrder: String?
	): Cursor? = null

	override fun update(
		uri: Uri,
		values: ContentValues?,
		selection: String?,
		selectionArgs: Array<String>?
	): Int = 0
}

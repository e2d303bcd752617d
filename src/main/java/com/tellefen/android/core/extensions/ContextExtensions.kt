package com.tellefen.android.core.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/** The language the user chose in settings (`app_language`), English until they choose one. */
fun Context.getLanguageCode(): String =
    PreferenceManager.getDefaultSharedPreferences(this).getString("app_language", null) ?: "en"

/**
 * Opens this app's page in the store app, or in the browser where no store app is installed,
 * after [onOpenAnalyticsAction] has logged the open.
 */
fun Context.openPlayStore(onOpenAnalyticsAction: (Context) -> Unit) {
    onOpenAnalyticsAction(this)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** The colour that the theme gives [attr], or null where the theme doesn't set it. */
fun Context.resolveColorAttr(@AttrRes attr: Int): Int? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return null
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** [resolveColorAttr] under the names the tests' dialogs call it by. */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int? = resolveColorAttr(attr)

fun Context.resolveColorAttribute(@AttrRes attr: Int): Int? = resolveColorAttr(attr)

/** Opens [uri] in the app that handles it, e.g. the browser for a web link. */
fun Context.openUri(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Offers [text] to the apps that take shared text; where none is installed, copies it to the
 * clipboard and shows [fallbackMessage].
 */
fun Context.shareText(text: String, fallbackMessage: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    try {
        startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
        android.widget.Toast.makeText(this, fallbackMessage, android.widget.Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens the installed app [packageName]; where it isn't installed, its page in the store app, or
 * in the browser where no store app is installed.
 */
fun Context.openApp(packageName: String) {
    val launch = packageManager.getLaunchIntentForPackage(packageName)
    if (launch != null) {
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return
    }
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** The colour [attr] names in this context's theme. */
fun Context.colorFromAttr(@AttrRes attr: Int): Int? = resolveColorAttr(attr)

/** Copies [text] to the clipboard and says so with [message]. */
fun Context.copyToClipboard(text: String, message: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
        .setPrimaryClip(android.content.ClipData.newPlainText(null, text))
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
}

/** Shares [text] through an app that takes text; with none, copies it and says so with [message]. */
fun Context.shareOrCopy(text: String, message: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    if (send.resolveActivity(packageManager) != null) startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    else copyToClipboard(text, message)
}

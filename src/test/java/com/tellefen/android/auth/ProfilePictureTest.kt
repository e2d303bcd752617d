/*
 * Checks the avatar flow from picking a photo to the image the server returns. A gallery activity
 * registered with Robolectric's package manager, plus an App.device handler, answer the picker
 * with a red 300 by 200 PNG from the cache folder. The crop screen then saves it, and the avatar
 * URL the user holds afterwards must return a WebP file.
 */
package com.tellefen.android.auth

import android.app.Activity
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.testing.App
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfilePictureTest : ProfileJobTest() {

    @Test
    fun aCroppedPictureIsUploadedAndServedAsTheAvatar() {
        // The device's gallery answers the picker with a photo from its storage.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val gallery = ComponentName("com.android.gallery", "com.android.gallery.Picker")
        // Registering the activity with a GET_CONTENT filter for images lets the picker's intent
        // resolve to an activity, as on a device with a gallery.
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Every GET_CONTENT intent gets RESULT_OK with the photo's file URI; this handler returns
        // null for any other intent.
        App.device = { intent ->
            if (intent.action == Intent.ACTION_GET_CONTENT) Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) else null
        }
        openProfile()
        App.clickPicture()
        assertTrue(App.runUntil { App.current!!.findViewById<View>(R.id.saveButton)?.isShown == true })

        App.current!!.findViewById<View>(R.id.chooseButton).performClick()
        // This wait's result is not asserted; it only gives the crop view time to load the image
        // before Save is pressed.
        App.runUntil { App.current!!.findViewById<com.canhub.cropper.CropImageView>(R.id.cropView).getCroppedImage() != null }
        App.current!!.findViewById<View>(R.id.saveButton).performClick()

        assertTrue(App.runUntil { "Sign out" in App.texts() && EGAuth.user?.avatarUrl != null })
        // The stand-in serves the upload at the avatar's address: a WebP image.
        val served = URL(EGAuth.user!!.avatarUrl).readBytes()
        // A WebP file is a RIFF container: bytes 0 to 3 read RIFF and bytes 8 to 11 read WEBP,
        // with the 4-byte chunk size between them.
        assertEquals("RIFF", String(served, 0, 4))
        assertEquals("WEBP", String(served, 8, 4))
    }
}

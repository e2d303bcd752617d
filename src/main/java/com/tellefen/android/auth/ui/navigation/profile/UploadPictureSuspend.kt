/*
 * Uploads a bitmap as the profile picture, reporting loading, then success or the
 * ServiceException, through pictureState; the upload sends a fixed-name webp from the app files
 * directory.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.graphics.Bitmap
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.auth.impl.ProfileUpdateImpl
import app.ApiClient
import java.io.File

suspend fun UserProfileChangePictureFragment.ViewModel.uploadPicture(bitmap: Bitmap) {
  this.pictureState.value = UiState.loading()
  try {
    savePictureToFile(bitmap)
    val file: File = File(ApiClient.appContext().getFilesDir(), "temp_profile_pic.webp")
    ProfileUpdateImpl.updatePicture(file)
    // A failed delete is swallowed so it cannot turn a finished upload into an error.
    try {
      file.delete()
    } catch (ignore: Throwable) {
    }
    this.pictureState.value = UiState.success(true)
  } catch (serviceException: ServiceException) {
    this.pictureState.value = UiState.error(serviceException)
  }
}

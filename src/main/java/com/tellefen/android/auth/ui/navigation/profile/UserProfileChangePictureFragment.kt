/*
 * Lets the user pick an image, crop it to a square and upload the crop, then leaves the screen
 * once the upload succeeds. The picker result fills the crop view. Save hands the cropped bitmap
 * to the view model's upload. The fragment watches pictureState to disable Save while loading, pop
 * back on success or show a toast on error.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ApiClient
import app.ui.binding.ChangeProfilePictureBinding
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isError
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.jeemainpreparation.app.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Change picture: choose an image, crop it square, and upload the crop as the profile picture. */
class UserProfileChangePictureFragment : Fragment(R.layout.auth_fragment_user_profile_change_picture) {

    /**
     * Obtained through viewModels, so pictureState outlives view recreation such as a rotation,
     * while the binding does not.
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /** The upload: loading, then success or the server's error. */
        val pictureState = MutableLiveData<UiState<Boolean, ServiceException>>(UiState.initialized())

        /** Writes [bitmap] as WebP to the file that the upload sends. */
        suspend fun savePictureToFile(bitmap: Bitmap) = withContext(Dispatchers.IO) {
            // The name is fixed, so each save overwrites the previous picture in the app's private
            // files directory.
            File(ApiClient.appContext().filesDir, "temp_profile_pic.webp").outputStream().use {
                // Lossy WebP at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 90, it)
            }
        }
    }

    /** Uploads the crop that the crop view shows. */
    class PickImageJob(private val fragment: UserProfileChangePictureFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Returns without uploading when the view is gone (binding is null) or the crop view
            // yields no bitmap.
            val bitmap = fragment.binding?.cropView?.getCroppedImage() ?: return
            fragment.viewModel.uploadPicture(bitmap)
        }
    }

    val viewModel by viewModels<ViewModel>()

    /**
     * Set in onViewCreated and nulled in onDestroyView, so callbacks that outlive the view find
     * null instead of stale views.
     */
    var binding: ChangeProfilePictureBinding? = null

    /**
     * Registered as a field because results must be registered before the fragment starts; a
     * cancelled pick delivers null and leaves the crop view as it was.
     */
    private val getImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) binding?.cropView?.setImageUriAsync(uri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChangeProfilePictureBinding.bind(view).also { binding = it }
        // Locks the crop frame to a square.
        binding.cropView.setFixedAspectRatio(true)
        binding.chooseButton.setOnClickListener { getImage.launch("image/*") }
        // With no image in the crop view yet, saving opens the picker first.
        binding.saveButton.setOnClickListener {
            if (binding.cropView.imageUri == null) getImage.launch("image/*")
            else viewLifecycleOwner.lifecycleScope.launch(block = PickImageJob(this))
        }
        viewModel.pictureState.observe(viewLifecycleOwner) { state ->
            binding.saveButton.isEnabled = !state.state.isLoading
            if (state.state.isSuccess) {
                findNavController().popBackStack()
            } else if (state.state.isError) {
                // Falls back to the generic message when the state has no error or the error has
                // no message.
                Toast.makeText(requireContext(), state.error?.message ?: getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

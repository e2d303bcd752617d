/*
 * Save action for the date-of-birth screen: it converts the picked date text to the
 * yyyy-MM-dd'T'HH:mm'Z' form and passes it to updateDobCoroutine.
 */
package com.tellefen.android.auth.ui.navigation.profile

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class DateOfBirthSaveAction(
    private val fragment: UserProfileUpdateDateOfBirthFragment
) : () -> Unit {
    override fun invoke() {
        val convertedDob = try {
            val newFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
            fragment.dateOfBirthState.value?.let {
                // A four-digit year is read as written even with the yy pattern, so "05/03/1998"
                // becomes "1998-03-05T00:00Z". A null state or unparsable text yields null, which
                // is still passed on.
                val currentDate = SimpleDateFormat("dd/MM/yy", Locale.US).parse(it)
                newFormatter.format(currentDate!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        updateDob(convertedDob)
    }

    private fun updateDob(convertedDob: String?) {
        // The save runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch { updateDobCoroutine(convertedDob, fragment) }
    }
}

/*
 * Maps each checked radio button to a gender string and starts one updateGenderCoroutine call per
 * change.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.launch

class GenderCheckedListener(
    val fragment: UserProfileUpdateGenderFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than the two known buttons gives "other", including -1 when the group is
        // cleared.
        val gender = when (checkedId) {
            R.id.genderMale -> "male"
            R.id.genderFemale -> "female"
            else -> "other"
        }
        // This scope is cancelled when the view is destroyed, which the coroutine's isActive
        // checks rely on.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            updateGenderCoroutine(
                requestedGender = gender,
                fragment = fragment
            )
        }
    }
}

/*
 * Lets the user view and change their gender through a radio group in an inflated layout.
 * onViewCreated looks up four views by hand and fails loudly if any is missing. It then observes
 * the auth user data for the lifetime of the view, checks the radio matching the stored gender and
 * attaches a change listener. The binding exists only while the view does.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ChangePictureBinding
import com.tellefen.android.auth.EGAuth
import com.tellefen.jeemainpreparation.app.R
import com.google.android.material.radiobutton.MaterialRadioButton

class UserProfileUpdateGenderFragment :
    Fragment(R.layout.auth_fragment_user_profile_update_gender) {
    /**
     * The binding is non-null only between a successful onViewCreated and onDestroyView. The
     * observer reads it with safe calls for that reason.
     */
    private var binding: ChangePictureBinding? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the views by hand; the first one missing is reported by its resource name
        var missingId = R.id.genderFemale
        val genderFemale = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.genderFemale)
        if (genderFemale != null) {
            // missingId is moved forward just before each lookup. If, say, genderMale is absent,
            // the nesting exits with missingId still equal to genderMale, and that name is the one
            // reported.
            missingId = R.id.genderGroup
            val genderGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.genderGroup)
            if (genderGroup != null) {
                missingId = R.id.genderMale
                val genderMale = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.genderMale)
                if (genderMale != null) {
                    missingId = R.id.genderOthers
                    val genderOthers = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.genderOthers)
                    if (genderOthers != null) {
                        binding = ChangePictureBinding(
                            view as LinearLayout,
                            genderFemale,
                            genderGroup,
                            genderMale,
                            genderOthers
                        )

                        // The observer is bound to viewLifecycleOwner, so it stops when the view
                        // is destroyed. A null user or gender leaves the current check unchanged.
                        // "male" and "female" map to their buttons, and any other string maps to
                        // genderOthers.
                        EGAuth.userLiveData.observe(viewLifecycleOwner) { userProfile ->
                            userProfile
                                ?.gender
                                ?.let { gender ->
                                    binding?.genderGroup?.check(
                                        when (gender) {
                                            "male" -> R.id.genderMale
                                            "female" -> R.id.genderFemale
                                            else -> R.id.genderOthers
                                        }
                                    )
                                }
                            // The listener is attached after the check, so the programmatic
                            // selection from the first emission does not reach it. Each emission
                            // replaces the listener with a new instance.
                            binding?.genderGroup?.setOnCheckedChangeListener(GenderCheckedListener(this@UserProfileUpdateGenderFragment))
                        }
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; a successful bind returns earlier.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}

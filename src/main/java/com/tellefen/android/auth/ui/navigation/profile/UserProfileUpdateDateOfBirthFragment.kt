/*
 * Hosts the date-of-birth editing content as Compose inside a fragment. It passes this fragment to
 * DateOfBirthSectionContent, which can reach dateOfBirthState through it. The composition is
 * disposed with the view tree lifecycle.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.MdcTheme

class UserProfileUpdateDateOfBirthFragment : Fragment() {

    /**
     * The value starts as null, meaning no date has been set. As a plain field it survives the
     * view being recreated on the same fragment instance, but it is not saved in the instance
     * state bundle.
     */
    val dateOfBirthState: MutableState<String?> = mutableStateOf(null)

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    DateOfBirthSectionContent(this@UserProfileUpdateDateOfBirthFragment).invoke()
                }
            }
        }
    }

}

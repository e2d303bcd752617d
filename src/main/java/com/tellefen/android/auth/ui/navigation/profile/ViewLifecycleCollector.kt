package com.tellefen.android.auth.ui.navigation.profile

class ViewLifecycleCollector(private val fragment: UserProfileFragment) : () -> Unit {

    override fun invoke() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // ProfileActionCoroutine is started through the fragment's viewLifecycleOwner, not through
        // the fragment itself.
        kotlinx.coroutines.i0_2.t(mf.s_2.o(viewLifecycleOwner), null, null, ProfileActionCoroutine(fragment, null), 3)
    }
}

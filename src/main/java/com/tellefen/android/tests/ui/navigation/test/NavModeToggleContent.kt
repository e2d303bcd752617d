/*
 * Makes two x6_2.a calls, one with the grid icon and one with the list icon. Each gets a Boolean
 * from the shared isNavGridMode holder and a lambda that writes a fixed Boolean back to the
 * fragment's view model. The constructor only stores the holder and fragment, so every invoke
 * reads the current value again.
 */
package com.tellefen.android.tests.ui.navigation.test

import androidx.compose.material.x6_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.p3_2

class NavModeToggleContent(
    private val isNavGridMode: p3_2<Boolean>,
    private val fragment: TestNavigationFragment,
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // With changed = 2 the masked value equals 0b0010, so drawing depends on composer.x();
        // with changed = 0 both entries are always drawn.
        if (changed and 0b1011 != 0b0010 || !composer.x()) {
            x6_2.a(
                isNavGridMode.value,
                { fragment.viewModel.isNavGridMode.value = true },
                null,
                false,
                null,
                TestNavigationComposables.gridIcon,
                null,
                0L,
                0L,
                composer,
                196608,
                476
            )
            // Receives the negation of the value passed above, so one entry always gets true and
            // the other false.
            x6_2.a(
                !isNavGridMode.value,
                { fragment.viewModel.isNavGridMode.value = false },
                null,
                false,
                null,
                TestNavigationComposables.listIcon,
                null,
                0L,
                0L,
                composer,
                196608,
                476
            )
        } else {
            composer.e()
        }
    }
}

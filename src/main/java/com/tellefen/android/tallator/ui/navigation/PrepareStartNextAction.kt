/*
 * Launches PrepareStartNextJob with argument 1 in the fragment's lifecycle scope each time it is
 * invoked.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PrepareStartNextAction(private val fragment: PrepareTestOrPracticeFragment) : () -> Unit {

    override fun invoke() {
        // The coroutine is cancelled along with the fragment's lifecycle.
        fragment.lifecycleScope.launch { PrepareStartNextJob(fragment, 1).run(this) }
    }
}

/*
 * Suspend extension on SyncFragment that decides whether the sync screen stays open. It first
 * checks login, then reads four local table counts on the IO dispatcher and navigates up if all
 * are zero. Otherwise it starts the view model's user-limit check without waiting for it. It must
 * be called from a coroutine.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.auth.EGAuth
import com.tellefen.android.tallator.database.TallaTorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Leaves the sync screen when logged out or when nothing is left to sync.
suspend fun SyncFragment.checkIfDataLeftSuspend() {
    if (!EGAuth.isLoggedIn()) {
        findNavController().navigateUp()
        return
    }
    val mDb = TallaTorDatabase.getInstance()
    // The four counts run one after another, each switching to IO and back before the next starts.
    val practiceSessionCount = withContext(Dispatchers.IO) {
        mDb.practiceSessionQueries.count()
    }
    val bookmarkGroupCount = withContext(Dispatchers.IO) {
        mDb.bookmarkGroupQueries.count()
    }
    val bookmarkQuestionCount = withContext(Dispatchers.IO) {
        mDb.bookmarkQuestionDao.count()
    }
    val testCount = withContext(Dispatchers.IO) {
        mDb.testDao.count()
    }
    // The screen stays open if any count is non-zero. For example, counts 0, 0, 2, 0 keep it open.
    if (practiceSessionCount == 0 && bookmarkGroupCount == 0 && bookmarkQuestionCount == 0 && testCount == 0) {
        findNavController().navigateUp()
        return
    }
    getViewModel().let { viewModel ->
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.checkUserLimit()
        }
    }
}

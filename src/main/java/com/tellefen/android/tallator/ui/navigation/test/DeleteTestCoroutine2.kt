/*
 * Deletes one test through TestsImpl.deleteTest and then refreshes the paged list passed in. A
 * ServiceException is caught and shown as a long toast instead of reaching the caller.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.content.Context
import android.widget.Toast
import androidx.paging.compose.LazyPagingItems
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.android.tallator.impl.TestsImpl
import com.tellefen.jeemainpreparation.app.R

class DeleteTestCoroutine2(
    private val myTest: TallaTorTest,
    private val flow: LazyPagingItems<*>,
    private val context: Context
) {

    suspend operator fun invoke() {

        try {
            TestsImpl.deleteTest(myTest.testId, false)
            // Runs only when the delete returned without throwing, so a failed delete leaves the
            // list as it was.
            flow.refresh()
        } catch (e: ServiceException) {
            // A ServiceException with a null message falls back to the generic error string
            // resource.
            Toast.makeText(context, e.message ?: context.getString(R.string.http_unknown_error_description), Toast.LENGTH_LONG)
                .show()
        }
    }
}

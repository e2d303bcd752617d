/*
 * Supplies the content of an animated-visibility block: a circular button whose click launches a
 * coroutine in the given scope, saves the current revision count through the fragment's chapter
 * view model, and shows a short toast with the result.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.widget.Toast

class UpdateRevisionButtonContent(
    private val scope: CoroutineScope, private val fragment: TrackingChapterFragment, private val revision: MutableIntState
) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Saves the current revision count and reports the outcome in a toast.
        Button(onClick = { scope.launch { fragment.chapterViewModel.updateChapterStatus(revision.intValue) { 
            // The callback receives null on success; otherwise the error's message is shown, or
            // the unknown-error string when that message is null.
            Toast.makeText(fragment.requireContext(),if(it==null) "Successful" else it.message?: fragment.getString(R.string.http_unknown_error_description), Toast.LENGTH_SHORT).show()}
          } }, shape = CircleShape, content = ComposableSingletons.`TrackingChapterFragKt`.lambda4)
    }
}

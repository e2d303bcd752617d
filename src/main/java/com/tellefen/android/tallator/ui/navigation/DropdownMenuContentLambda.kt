package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.u1_2
import stateutil.ErrorUtils

/**
 * Renders nothing while isExpandedDelegate is false, so the time state is only remembered while
 * expanded.
 */
class DropdownMenuContentLambda(
    private val isExpandedDelegate: u1_2<Boolean>,
    private val fragment: PrepareTestOrPracticeFragment,
) : (t_2, h_2, Int) -> Unit {
    override operator fun invoke(
        scope: t_2,
        composer: h_2,
        changed: Int,
    ) {
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else if (isExpandedDelegate.value) {
            // metadata is the only entry in inputs. EditTimeStateInitLambda supplies the initial
            // time state.
            val inputs = arrayOfNulls<Any>(1)
            inputs[0] = fragment.viewModel.metadata
            val timeState = ErrorUtils.rememberSaveable(
                inputs,
                null,
                EditTimeStateInitLambda(fragment),
                composer,
                6,
            ) as t1_2
            androidx.compose.material.h0_2.a(
                null,
                null,
                0L,
                null,
                0.0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -388340436,
                    EditTimeMenuItemsLambda(timeState, isExpandedDelegate, fragment),
                ),
                composer,
                1572864,
                63,
            )
        }
    }
}

/*
 * Compose content for the chapter bookmark screen. It reads the view model's questions state flow
 * into bind, then derives three things from that one state. It shows the question list unless the
 * state is loading, and it always composes the error view and the error controller. The error
 * controller's retry setup comes from RetryErrorConfigLambda.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.b2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import uistate.isLoading

class ChapterBookmarkContentLambda(
    private val fragment: ChapterBookmarkQuestionsFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The infix calls bind before ==, so this is ((changed and 11) xor 2) == 0 and holds only
        // when changed and 11 is exactly 2. With changed 2 it holds, so the else branch is
        // bypassed whenever composer.x() is also true. With changed 3 it does not hold, because 3
        // and 11 is 3.
        if (changed and 11 xor 2 == 0 && composer.x()) {
            composer.e()
        } else {
            // bind feeds the list content and both error components, so all three follow the same
            // questions state.
            val bind = androidx.compose.runtime.m0_2.p(
                fragment.viewModel.questions.stateFlow,
                composer
            )
            // The conditional list sits between this call and the B call below. Any change to the
            // branch should keep both calls around it.
            composer.f(-1696342547)
            // The list is composed only while isLoading does not hold for the current state.
            if (!isLoading(bind.value)) {
                // QuestionListContent receives bind as well as the fragment, so the items come
                // from the same state that gates this call.
                androidx.compose.foundation.lazy.c_2.a(
                    l2_2.d(Modifier),
                    null,
                    b2_2(8f, 8f, 8f, 8f),
                    false,
                    androidx.compose.foundation.layout.e_2.g(8f),
                    null,
                    null,
                    false,
                    QuestionListContent(bind, fragment),
                    composer,
                    24966,
                    234
                )
            }
            composer.B()
            // ErrorView and ErrorControllerCompose are composed in every state, including loading.
            // What each of them shows is decided from bind.value inside them.
            ErrorView(
                l2_2.d(Modifier),
                bind.value,
                composer,
                70,
                0
            )
            ErrorControllerCompose(
                l2_2.d(Modifier),
                bind.value,
                RetryErrorConfigLambda(fragment),
                composer,
                70,
                0
            )
        }
    }
}

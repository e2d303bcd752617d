/*
 * Builds the papers screen body for a PapersFragment from the papersState of its chapterViewModel.
 * The state value always goes to ErrorView and to ErrorControllerCompose, whose config pairs the
 * retry string with RefreshChaptersAction. Once the state holds data, it lays out a list built by
 * PapersLazyColumnContent. That list reads its entries through a cached PapersListSupplier. Below
 * the list sits a control that runs QuestionTypesNavigator and is enabled only when the view model
 * has selected papers.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.l2_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.p3_2
import androidx.compose.ui.node.g_2

import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.jeemainpreparation.app.R

import uistate.hasData

class PapersContent(private val fragment: PapersFragment) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, flags: Int) {

        // The body is built unless flags masked with 0xb equal 2 and composer.x() returns true; in
        // that case only composer.e() runs. For example, flags 6 gives 6 and 0xb = 2, so it can
        // skip, while flags 3 gives 3 and 0xb = 3, so it always builds.
        if ((flags and 0xb) != 2 || !composer.x()) {
            PapersFragment.unusedIndex
            // papers is the p3_2 read from papersState, and every later read goes through
            // papers.value; PapersListSupplier keeps this same object so it can read it again
            // later.
            val papers = lb.d_2.N(fragment.chapterViewModel.papersState, composer)
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c

            // ErrorView and ErrorControllerCompose get the raw state value, which can be null,
            // before any data check, so they are called whatever the state holds.
            ErrorView(
                l2_2.d(modifierCompanion),
                papers.value,
                composer,
                70,
                0
            )

            ErrorControllerCompose(
                l2_2.d(modifierCompanion),
                papers.value,
                ErrorController.ComposeConfig(
                    subTextResId = R.string.action_retry,
                    actionListener = RefreshChaptersAction(fragment)
                ),
                composer,
                582,
                0
            )

            // Without data the function returns here, so neither the list nor the navigation
            // control is built.
            if (!hasData(papers.value)) return

            val value = papers.value
            // list is the state's entries, or null when the state is null; composer.E compares it
            // to decide whether the cached paper list must be made again.
            val list = value?.entries

            // Derived paper list, recreated when the loaded list changes
            composer.f(1157296644)
            val papersState = composer.E(list)
            var value2 = composer.g()

            // The stored slot value is reused unless composer.E reported a change or the slot
            // still holds the h_2.a_2.a marker; only then is a new m0_2.t wrapper around
            // PapersListSupplier made and handed to composer.v.
            if (papersState || value2 === h_2.a_2.a) {
                value2 = m0_2.t(PapersListSupplier(papers))
                composer.v(value2)
            }

            composer.B()
            @Suppress("UNCHECKED_CAST")
            val paperList = value2 as p3_2<List<PersonalizedPaper>>
            val columnModifier = l2_2.d(modifierCompanion)
            val papersFragment = fragment
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                androidx.compose.foundation.layout.e_2.c,
                androidx.compose.ui.a_2.a_3.l,
                composer
            )
            composer.f(-1323940314)
            val compoundKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(columnModifier)

            // composer.D() must be a d_2; otherwise ie.b_2.R() runs and a NullPointerException
            // ends the call before any layout node is set up.
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                ie.b_2.R()
                throw NullPointerException()
            }

            composer.w()

            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }

            m0_2.A(
                composer,
                measurePolicy,
                g_2.a_2.e
            )
            m0_2.A(
                composer,
                localMap,
                g_2.a_2.d_4
            )
            val setCompositeKeyHash = g_2.a_2.f
            if (composer.n() || composer.g() != compoundKeyHash) {
                android.support.v4.media.session.a_2.w(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }

            android.support.v4.media.session.a_2.y(
                0,
                materializer,
                a3_2(composer),
                composer,
                2058660585
            )

            val composeModifier = l2_2.e(modifierCompanion, 1f)
            // The list takes the remaining height; the weight must be positive
            if (!(1f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
            }
            val weightedModifier = composeModifier.g(LayoutWeightElement(1f, true))
            // spacing (8f) feeds the list's vertical arrangement, the list's y1_2.a call and the
            // control's y1_2.g call, so changing it moves all three together.
            val spacing = 8f
            val verticalArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
            val lazyComposable = PapersLazyColumnContent(paperList, papersFragment)

            androidx.compose.foundation.lazy.c_2.a(
                weightedModifier,
                null,
                androidx.compose.foundation.layout.y1_2.a(0f, spacing, 1),
                false,
                verticalArrangement,
                null,
                null,
                false,
                lazyComposable,
                composer,
                24960,
                234
            )

            // enabled is true only when selectedPapers has at least one entry, and it is read once
            // each time this block runs; e0_2.b gets it together with QuestionTypesNavigator.
            val enabled = papersFragment.chapterViewModel.selectedPapers.isNotEmpty()

            androidx.compose.material.e0_2.b(
                QuestionTypesNavigator(papersFragment),
                androidx.compose.foundation.layout.y1_2.g(l2_2.e(modifierCompanion, 1f), 16f, spacing),
                enabled,
                u.i_2.a,
                null,
                ChooseQuestionTypesButtonContent.chooseQuestionTypesButtonContent,
                composer,
                805306416,
                472
            )

            androidx.compose.material.z0_2.K(composer)
        } else {
            composer.e()
        }
    }
}

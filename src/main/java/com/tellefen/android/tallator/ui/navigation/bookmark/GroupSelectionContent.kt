/*
 * Builds the option list for one bookmarked question. A column holds an item wired to
 * RemoveQuestionAction, then an item wired to ShowMoveDialogAction that appears only if some group
 * besides the question's own exists, then a row with a button wired to HideOptionsDialogAction.
 * All three handlers share showDialog. The move and cancel handlers come back from composer.g()
 * and are rebuilt only when composer.E flags a holder or the h_2.a_2.a sentinel is returned. Every
 * composer call must stay in the order shown, because the closing run at the end mirrors the
 * openings.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.paging.compose.b_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup

/**
 * showDialog feeds all three handlers and showMoveDialog only the move one. fragment and flow
 * reach only RemoveQuestionAction, and groups is read only to decide whether the move item
 * appears.
 */
class GroupSelectionContent(
    private val showDialog: u1_2<Boolean>,
    private val showMoveDialog: u1_2<Boolean>,
    private val fragment: BookmarkGroupsFragment.SingleGroupFragment,
    private val flow: b_2<*>,
    private val question: BookmarkEntity,
    private val groups: u1_2<UiState<List<BookmarkGroup>, ServiceException>>
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val companion = androidx.compose.ui.f_2.a_2.c
            val modifier = y1_2.f(l2_2.e(companion, 1.0f), 16)
            val verticalArrangement = androidx.compose.foundation.layout.e_2.g(8)

            // Column holding the menu options
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                verticalArrangement,
                androidx.compose.ui.a_2.a_3.l,
                composer
            )
            composer.f(-1323940314)
            val compoundKeyHash = composer.y()
            val localMap = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val content = androidx.compose.ui.layout.u_2.a(modifier)
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != compoundKeyHash) {
                android.support.v4.media.session.a_2.w(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
            }
            content.e0(a3_2<Any>(composer), composer, 0)
            composer.f(2058660585)
            // RemoveQuestionAction is built anew on every pass through this branch. The move and
            // cancel handlers are different: they are read back from composer.g() and reused.
            androidx.compose.material.p_2.b(
                RemoveQuestionAction(showDialog, flow, question, fragment),
                null,
                false,
                null,
                null,
                QuestionMenuComposables.removeItemLambda,
                composer,
                196608,
                30
            )
            composer.f(-791901564)
            // A null data value becomes an empty list, which hides the move item rather than
            // failing.
            val groupList: List<BookmarkGroup> = groups.value.data ?: emptyList()
            // In both the move and cancel blocks, emptyValue is compared by identity (===) with
            // what composer.g() returns, and the rebuild path is taken whenever that exact object
            // comes back.
            val emptyValue = h_2.a_2.a
            // The move option is only offered when another group is available
            if (!groupList.isEmpty() && groupList.any { it.id != question.groupId }) {
                composer.f(1191798801)
                // Kotlin's `or` does not short-circuit, so composer.E runs for both holders on
                // every pass, even when the showDialog check already reports true.
                val stateChanged = composer.E(showDialog) or composer.E(showMoveDialog)
                var onMove = composer.g()
                if (stateChanged || onMove === emptyValue) {
                    onMove = ShowMoveDialogAction(showDialog, showMoveDialog)
                    composer.v(onMove)
                }
                composer.B()
                androidx.compose.material.p_2.b(
                    onMove as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    QuestionMenuComposables.moveItemLambda,
                    composer,
                    196608,
                    30
                )
            }
            // This composer.B pairs with the f(-791901564) call and must run whether or not the
            // move item was emitted, which is why it sits outside the if.
            composer.B()

            // Row holding the cancel button
            val rowModifier = l2_2.e(companion, 1.0f)
            val horizontalArrangement = androidx.compose.foundation.layout.e_2.b
            composer.f(693286680)
            val rowMeasurePolicy = h2_2.a(horizontalArrangement, androidx.compose.ui.a_2.a_3.i, composer)
            composer.f(-1323940314)
            val rowKeyHash = composer.y()
            val rowLocalMap = composer.o()
            val rowConstructor = androidx.compose.ui.node.g_2.a_2.b_4
            val rowContent = androidx.compose.ui.layout.u_2.a(rowModifier)
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(rowConstructor)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, rowMeasurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, rowLocalMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val rowSetCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != rowKeyHash) {
                android.support.v4.media.session.a_2.w(rowKeyHash, composer, rowKeyHash, rowSetCompositeKeyHash)
            }
            // a_2.y receives the row content together with the key 2058660585, the same key the
            // column passed straight to composer.f.
            android.support.v4.media.session.a_2.y(0, rowContent, a3_2<Any>(composer), composer, 2058660585)
            composer.f(1191799248)
            // The cancel handler depends only on showDialog, so only that holder is checked before
            // the stored handler is reused.
            val dialogChanged = composer.E(showDialog)
            var onCancel = composer.g()
            if (dialogChanged || onCancel === emptyValue) {
                onCancel = HideOptionsDialogAction(showDialog)
                composer.v(onCancel)
            }
            composer.B()
            androidx.compose.material.e0_2.c(
                onCancel as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                QuestionMenuComposables.cancelButtonLambda,
                composer,
                805306368,
                510
            )
            // composer.B appears once for each composer.f still open, plus once for the key given
            // to a_2.y, and composer.C appears once for each composer.w. The row's calls are
            // closed before the column's, the reverse of the order they were opened.
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
        }
    }
}

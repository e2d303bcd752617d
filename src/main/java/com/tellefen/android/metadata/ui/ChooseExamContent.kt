package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.l4_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.x0_2
import com.tellefen.android.auth.ui.navigation.profile.LayoutWeights
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.rememberNotices
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import app.exam.catalog.Exam
import resources.StringResources
import services.AppServices
import status.StatusChecks
import style.ButtonStyles

/**
 * Screen body for choosing an exam. While the exam list is loading it shows only a progress
 * indicator. Once loaded it shows the exam grid and a confirm button, followed by the error
 * controller.
 */
class ChooseExamContent(
  private val fragment: ChooseExamFragment,
) : Function2<h_2, Int, Unit> {
  override fun invoke(composer: h_2, changed: Int) {
    if ((changed and 0xb) == 2 && composer.x()) {
      composer.e()
      return
    }
    val state = androidx.compose.runtime.m0_2.p(fragment.viewModel.exams.state, composer)
    val selectedExam = AppServices.collectAsState(fragment.viewModel.selectedExam, composer).value as Exam?
    val loading = StatusChecks.isLoading((state.value as UiState).status)
    val modifier = androidx.compose.ui.f_2.a_2.c
    if (loading) {
      composer.f(1354530480)
      val fillModifier = l2_2.d(modifier)
      val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
      val verticalArrangement = androidx.compose.foundation.layout.e_2.e
      // Column holding the progress indicator
      composer.f(-483455358)
      val measurePolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
      composer.f(-1323940314)
      val compoundKeyHash = composer.y()
      val localMap = composer.o()
      val constructor = androidx.compose.ui.node.g_2.a_2.b_4
      val materializer = androidx.compose.ui.layout.u_2.a(fillModifier)
      if (composer.D() !is androidx.compose.runtime.d_2) {
        StringResources.invalidApplier()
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
      android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
      l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
      z0_2.N(composer)
    } else {
      composer.f(1354530787)
      composer.f(1354530809)
      // Only a successful state builds the grid; every other non-loading status skips straight to
      // ErrorControllerCompose.
      if (StatusChecks.isSuccess((state.value as UiState).status)) {
        // Success with null data is treated as an empty list, so the grid still renders with just
        // its notices.
        val exams = ((state.value as UiState).data as List<*>?) ?: emptyList<Any?>()
        composer.f(-492369756)
        var remembered = composer.g()
        // The animatable is created at 0 only while the slot still holds h_2.a_2.a; later passes
        // reuse the stored instance.
        if (remembered === h_2.a_2.a) {
          remembered = StringResources.animatable(0.0f)
          composer.v(remembered)
        }
        composer.B()
        val animatable = remembered as androidx.compose.animation.core.b_2<*, *>
        val fillModifier = l2_2.d(modifier)
        // One 8f value is shared by the column padding, the grid content padding, the grid item
        // spacing and the button padding. Row spacing is 12f.
        val spacing = 8f
        val columnModifier = y1_2.j(y1_2.h(fillModifier, spacing, 0.0f, 2), 0.0f, 0.0f, 0.0f, spacing, 7)
        // Column holding the exam grid and the confirm button
        composer.f(-483455358)
        val measurePolicy = androidx.compose.foundation.layout.r_2.a(
          androidx.compose.foundation.layout.e_2.c,
          androidx.compose.ui.a_2.a_3.l,
          composer,
        )
        composer.f(-1323940314)
        val compoundKeyHash = composer.y()
        val localMap = composer.o()
        val constructor = androidx.compose.ui.node.g_2.a_2.b_4
        val materializer = androidx.compose.ui.layout.u_2.a(columnModifier)
        if (composer.D() !is androidx.compose.runtime.d_2) {
          StringResources.invalidApplier()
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
        android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
        val topNotices = rememberNotices(arrayOf("choose-exam-page"), null, null, composer, 6)
        val bottomNotices = rememberNotices(arrayOf("choose-exam-page-bottom"), null, null, composer, 6)
        val columns = androidx.compose.foundation.lazy.grid.b_2.a_2(100f)
        // The weight passed to LayoutWeights.weight must be above zero; this check throws
        // IllegalArgumentException otherwise.
        if (!(1.0f > 0.0)) {
          throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val weightElement = LayoutWeights.weight(1.0f, true, modifier)
        val itemSpacing = androidx.compose.foundation.layout.e_2.g(spacing)
        val lineSpacing = androidx.compose.foundation.layout.e_2.g(12f)
        // The grid content gets the same animatable and selection that the effect below uses, so
        // highlighting and selection stay in step.
        val chooseExamGridContent = ChooseExamGridContent(topNotices, exams, bottomNotices, selectedExam, animatable, fragment)
        androidx.compose.foundation.lazy.grid.h_2.a(
          columns,
          weightElement,
          null,
          y1_2.a(0.0f, spacing, 1),
          false,
          lineSpacing,
          itemSpacing,
          null,
          false,
          chooseExamGridContent,
          composer,
          1772544,
          404,
        )
        // Keyed on the selected exam's id, with null when nothing is selected;
        // BorderFlashCoroutine is handed the shared animatable.
        x0_2.c(selectedExam?.id(), animatable, BorderFlashCoroutine(animatable, null), composer)
        androidx.compose.material.e0_2.b(
          ConfirmExamSelection(fragment),
          y1_2.h(l2_2.e(modifier, 1.0f), spacing, 0.0f, 2),
          false,
          ButtonStyles.outlined,
          null,
          ChangeExamComposables.changeExamButton,
          composer,
          805306416,
          476,
        )
        z0_2.K(composer)
      }
      composer.B()
      // Runs in every non-loading state, including success, with the full UiState. The retry label
      // dispatches ChooseExamRefreshAction.
      ErrorControllerCompose(
        l2_2.d(modifier),
        state.value as UiState,
        ErrorController.ComposeConfig(null, null, R.string.action_retry, null, ChooseExamRefreshAction(fragment), 479),
        composer,
        582,
        0,
      )
      composer.B()
    }
  }
}

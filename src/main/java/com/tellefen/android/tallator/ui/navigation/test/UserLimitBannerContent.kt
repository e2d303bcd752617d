/*
 * Draws the user-limit banner. u6_2.a receives a full-width modifier, a shape built from 8, a red
 * background at 0.12 alpha, a red content colour, and a UserLimitBannerText body built on the same
 * userLimit state. Neither animatedVisibilityScope nor changed is read here.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.u6_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.p3_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.TallaTorTest
import com.tellefen.jeemainpreparation.app.R
import tallator.models.CheckLimitResponse

class UserLimitBannerContent(
    userLimit: u1_2<UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>>
) : (androidx.compose.animation.y_2, h_2, Int) -> Unit {
    /**
     * Only read, never written here; the same state object is passed to UserLimitBannerText on
     * each call.
     */
    private val userLimit: p3_2<UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>> = userLimit

    override fun invoke(animatedVisibilityScope: androidx.compose.animation.y_2, composer: h_2, changed: Int) {
        val shape = u.i_2.a(8)
        // Light red background with a stronger red content colour
        val backgroundColor = androidx.compose.ui.graphics.w_2.c(q0.b_2.a(R.color.md_red_500, composer), 0.12f)
        val contentColor = q0.b_2.a(R.color.md_red_400, composer)
        // A new UserLimitBannerText holding userLimit is created on every invocation and wrapped
        // with a fixed key before being passed as the body.
        u6_2.a(
            l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f), shape, backgroundColor, contentColor, null, 0.0f,
            androidx.compose.runtime.internal.b_2.b(composer, 695095899, UserLimitBannerText(userLimit)),
            composer, 1572870, 48
        )
    }
}

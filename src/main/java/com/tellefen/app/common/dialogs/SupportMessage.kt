package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.j8_2
import androidx.compose.material.k0_2
import androidx.compose.material.x0_2
import androidx.compose.runtime.h_2
import com.tellefen.jeemainpreparation.app.R
import strings.StringResources
import util.DeviceUtils

fun showSupportMessage(composer: h_2, changed: Int) {

    val restartGroup = composer.t(590347855)
    // Any non-zero changed forces the body. With 0 it runs only when restartGroup.x() is false.
    // The recompose lambda re-enters with the captured changed plus bit 1 after
    // DeviceUtils.updateChangedFlags, and it is registered only when Y() is non-null.
    if (changed != 0 || !restartGroup.x()) {

        val value = StringResources.getString(R.string.please_try_to_understand_our_message, restartGroup)
        val modifier = androidx.compose.ui.f_2.a_2.c
        val horizontalPadding = y1_2.h(
            modifier,
            16f,
            0f,
            2
        )
        val textStyle = restartGroup.J(j8_2.b).j

        h8_2.b(
            value, horizontalPadding
        ,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            restartGroup,
            0x30,
            0,
            0xfffc
        )
        val contentAlpha = x0_2.a_5
        androidx.compose.runtime.k0_2.a(
            arrayOf(
                contentAlpha.b(k0_2.i(restartGroup, 0))
            ),
            WhyChargeComposables.messageLine1,
            restartGroup,
            0x38
        )
        androidx.compose.ui.viewinterop.e_2.a(CaptionTextViewFactory, y1_2.h(
            modifier,
            16f,
            0f,
            2
        ), SupportLineTextSetter, restartGroup, 0x1b6, 0)

        androidx.compose.runtime.k0_2.a(
            arrayOf(
                contentAlpha.b(k0_2.i(restartGroup, 0))
            ),
            WhyChargeComposables.messageLine3,
            restartGroup,
            0x38
        )
        androidx.compose.runtime.k0_2.a(
            arrayOf(
                contentAlpha.b(k0_2.i(restartGroup, 0))
            ),
            WhyChargeComposables.messageLine4,
            restartGroup,
            0x38
        )
        androidx.compose.runtime.k0_2.a(
            arrayOf(
                contentAlpha.b(k0_2.i(restartGroup, 0))
            ),
            WhyChargeComposables.messageLine5,
            restartGroup,
            0x38
        )

    } else {
        restartGroup.e()
    }
    // Lets the runtime recompose this group on its own
    restartGroup.Y()?.d = { c, _ ->
        showSupportMessage(c, DeviceUtils.updateChangedFlags(changed or 1))
        Unit
    }
}

package com.tellefen.app.common.dialogs

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.e0_2
import androidx.compose.material.h8_2
import androidx.compose.material.j8_2
import androidx.compose.material.s0_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.u_2
import api.ApiClient
import com.tellefen.android.auth.EGAuth
import com.tellefen.jeemainpreparation.app.R
import livedata.LiveDataState
import shapes.AppShapes
import strings.StringResources

/**
 * Expired-pass dialog body. It emits nothing until the user LiveData holds a non-null value.
 */
class PassExpiredContent(private val dialog: PassRequiredDialog) : Function2<h_2, Int, Unit> {
    override fun invoke(c: h_2, changed: Int) {
        // The body is skipped only when changed masked with 0b1011 equals exactly 0b0010 and c.x()
        // is true. In that case c.e() runs instead.
        if ((changed and 0b1011) != 0b0010 || !c.x()) {
            val user = LiveDataState.observeAsState(EGAuth.getUserLiveData(), c)
            // While the user is null nothing is drawn at all, not even the title or renew button.
            // The dialog stays blank until a user arrives.
            if (user.value != null) {
                val modifier = androidx.compose.ui.f_2.a_2.c
                // This 16 is shared by the column's bottom padding, the title inset and the
                // button's side inset, so changing it moves all three together.
                val padding = 16f
                val columnModifier = y1_2.j(l2_2.e(modifier, 1f), 0f, 0f, 0f, padding, 7)
                val arrangement = androidx.compose.foundation.layout.e_2.g(8)
                // Column: measure policy, layout node and content
                c.f(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, c)
                c.f(-1323940314)
                val compositeKeyHash = c.y()
                val localMap = c.o()
                val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                val content = u_2.a(columnModifier)
                // Any applier other than d_2 ends in StringResources.invalidApplier before a node
                // is created or reused.
                if (c.D() !is androidx.compose.runtime.d_2)
                    StringResources.invalidApplier()
                c.w()
                if (c.n())
                    c.I(constructor)
                else
                    c.p()
                m0_2.A(c, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                m0_2.A(c, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // compositeKeyHash is written when c.n() is true or when the stored slot differs
                // from it. An unchanged hash is not set again.
                if (c.n() || c.g() != compositeKeyHash)
                    android.support.v4.media.session.a_2.w(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
                android.support.v4.media.session.a_2.y(0, content, a3_2(c), c, 2058660585)

                val title = StringResources.getString(R.string.pass_expired, c)
                val titleStyle = c.J(j8_2.b).f
                c.f(-194877224)
                // Title colour and background alpha both follow i_2.f(c). When it is true, the
                // title uses s0_2.a_5's colour on a 0.12-alpha tint of that colour. When it is
                // false, the text uses w_2.c on the colour at full alpha.
                val titleColor = if (androidx.compose.foundation.i_2.f(c)) c.J(s0_2.a_5).g() else w_2.c
                c.B()
                h8_2.b(
                    title,
                    y1_2.f(
                        androidx.compose.foundation.i_2.b(
                            l2_2.e(modifier, 1f),
                            w_2.c(c.J(s0_2.a_5).g(), if (androidx.compose.foundation.i_2.f(c)) 0.12f else 1f),
                            t0_2.a
                        ),
                        padding
                    ),
                    titleColor,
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
                    titleStyle,
                    c,
                    0,
                    0,
                    65528
                )

                // Every section below gets the same contentAlpha through its own k0_2.a call, so
                // they share one emphasis level.
                val contentAlpha = x0_2.a_5
                k0_2.a(
                    arrayOf(
                        android.support.v4.media.session.a_2.k(c, 0, contentAlpha)
                    ),
                    androidx.compose.runtime.internal.b_2.b(c, 1188966239, PassDetailsContent(user)),
                    c,
                    0x38
                )
                k0_2.a(
                    arrayOf(
                        android.support.v4.media.session.a_2.k(c, 0, contentAlpha)
                    ),
                    SupportComposables.supportContent,
                    c,
                    0x38
                )
                // The dialog-bound support section appears only when ApiClient.isEnabled() is
                // false. The c.f/c.B pair surrounds the check whichever way it goes.
                c.f(-194875800)
                if (!ApiClient.isEnabled())
                    k0_2.a(
                        arrayOf(
                            android.support.v4.media.session.a_2.k(c, 0, contentAlpha)
                        ),
                        androidx.compose.runtime.internal.b_2.b(c, 404175780, SupportSectionContent(dialog)),
                        c,
                        0x38
                    )
                c.B()
                val buttonShape = AppShapes.buttonShape
                val horizontalPadding = l2_2.e(y1_2.h(modifier, padding, 0f, 2), 1f)
                // A new listener is built on every run of this body, unlike WhyChargeContent,
                // which caches its dismiss callback.
                val renewalActionListener =
                    OpenSubscriptionPlansAction(dialog)
                e0_2.b(
                    renewalActionListener,
                    horizontalPadding,
                    false,
                    buttonShape,
                    null,
                    SupportComposables.renewContent,
                    c,
                    0x30000030,
                    0x1dc
                )
                z0_2.K(c)
            }
        } else {
            c.e()
        }
    }
}

package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import app.exam.catalog.Exam
import html.HtmlEscaper
import kotlin.jvm.internal.Lambda
import notifications.PushNotifications

/**
 * One exam card: the image, then the title, in a column padded 16 with 12 between children.
 */
class ExamItemContent(
    private val exam: Exam,
) : Lambda<Any?>(2), zg.p_2 {
    override fun f0(
        o: Any?,
        o1: Any?,
    ): Any? {
        val composer = o as androidx.compose.runtime.h_2
        // When the masked flags equal 2 and composer.x() is true, only composer.e() runs.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifier = androidx.compose.ui.f_2.a_2.c
            val padded = y1_2.f(modifier, 16f)
            // The centered alignment puts the image and the title on the column's middle line.
            val centered = androidx.compose.ui.a_2.a_3.m
            val arrangement = androidx.compose.foundation.layout.e_2.g(12f)
            composer.f(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(arrangement, centered, composer)
            composer.f(-1323940314)
            val keyHash = composer.y()
            val locals = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(padded)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, locals, androidx.compose.ui.node.g_2.a_2.d_4)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            if (composer.n() || composer.g() != keyHash) {
                android.support.v4.media.session.a_2.w(keyHash, composer, keyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)
            val imageUrl = exam.img_url()
            composer.f(-1438095104)
            // Only a non-null URL goes through HtmlEscaper.escape; with no URL the image call gets
            // null.
            val resolvedUrl = if (imageUrl == null) null else HtmlEscaper.escape(imageUrl, 35, composer)
            composer.B()
            // The image is a fixed 55 by 55 square, whatever the source size.
            val imageSize = 55f
            PushNotifications.image(
                resolvedUrl,
                l2_2.q(l2_2.g(modifier, imageSize), imageSize),
                null,
                null,
                null,
                null,
                null,
                0.0f,
                null,
                null,
                null,
                null,
                0,
                composer,
                48,
                0,
                16380,
            )
            val title = exam.Title()
            // The title fills the card width so its text alignment applies across the whole card.
            val fillWidth = l2_2.e(modifier, 1.0f)
            val fontWeight = androidx.compose.ui.text.font.z_2.K
            val style = (composer.J(j8_2.b) as i8_2).l
            h8_2.b(
                title, fillWidth, 0L, 0L, null, fontWeight, null, 0L, null,
                androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, style, composer, 196656, 384, 60892,
            )
            z0_2.K(composer)
        }
        return qg.m_2.a
    }
}

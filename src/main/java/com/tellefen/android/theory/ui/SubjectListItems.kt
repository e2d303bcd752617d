package com.tellefen.android.theory.ui

import android.net.Uri
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.p3_2
import app.exam.catalog.Subject
import prefs.AppPreferences

/**
 * items must not change size while the lazy list is still using indexes from it, because invoke
 * indexes it directly.
 */
internal class SubjectListItems(
    private val items: List<Subject>,
    private val fragment: SubjectsFragment
) : Function4<androidx.compose.foundation.lazy.d_2, Int, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.d_2,
        index: Int,
        composer: h_2,
        changed: Int
    ) {
        // Bits are added to changed only when its low nibble under 0x0e is zero; the value added
        // is 0x4 or 0x2, depending on composer.E(scope).
        val m: Int = if ((changed and 0x0000000e) == 0) {
            val m: Int = if (composer.E(scope)) {
                0x00000004
            } else {
                0x00000002
            }
            changed or m
        } else {
            changed
        }
        // Likewise the index contributes 0x20 or 0x10 only when changed has no bits under 0x70;
        // otherwise changed's own bits are kept.
        val dirty: Int = if ((changed and 0x00000070) == 0) {
            m or (if (composer.i(index)) 0x00000020 else 0x00000010)
        } else {
            m
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x000002db) == 0x00000092 && composer.x()) {
            composer.e()
        } else {
            // Throws IndexOutOfBoundsException when index is not below items.size; the subject is
            // read again on every pass that is not skipped.
            val subject: Subject = items[index]
            // Every call below that builds the entry happens inside the lambda given to b_2.b and
            // passed here, so it uses cardComposer rather than composer.
            androidx.compose.material.h0_2.a(
                l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f),
                null,
                0L,
                null,
                0.0f,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    1748896275,
                    { cardComposer: h_2, cardChanged: Int ->
                        if ((cardChanged and 0x0000000b) == 0x00000002 && cardComposer.x()) {
                            cardComposer.e()
                        } else {
                            val modifier = androidx.compose.ui.f_2.a_2.c
                            // columnModifier starts from l2_2.e on the base modifier with 1.0f and
                            // applies y1_2.f with 16f; verticalArrangement uses 8f.
                            val columnModifier = y1_2.f(l2_2.e(modifier, 1.0f), 16f)
                            val verticalArrangement = androidx.compose.foundation.layout.e_2.g(8f)

                            // Column layout node
                            cardComposer.f(-483455358)
                            // measurePolicy is built from verticalArrangement and then passed
                            // through m0_2.A.
                            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                                verticalArrangement,
                                androidx.compose.ui.a_2.a_3.l,
                                cardComposer
                            )
                            cardComposer.f(-1323940314)
                            val compositeKeyHash = cardComposer.y()
                            val localMap = cardComposer.o()
                            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                            val skippableContent = androidx.compose.ui.layout.u_2.a(columnModifier)
                            // When D() is not an androidx.compose.runtime.d_2, ie.b_2.R() is
                            // called before anything else.
                            if (cardComposer.D() !is androidx.compose.runtime.d_2) {
                                ie.b_2.R()
                            }
                            cardComposer.w()
                            // The I(constructor) path is used when n() is true, and p() is used
                            // otherwise.
                            if (cardComposer.n()) {
                                cardComposer.I(constructor)
                            } else {
                                cardComposer.p()
                            }
                            androidx.compose.runtime.m0_2.A(cardComposer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                            androidx.compose.runtime.m0_2.A(cardComposer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                            // This block runs when n() is true, or when g() no longer equals the
                            // compositeKeyHash read earlier from y().
                            if (cardComposer.n() || cardComposer.g() != compositeKeyHash) {
                                android.support.v4.media.session.a_2.w(
                                    compositeKeyHash,
                                    cardComposer,
                                    compositeKeyHash,
                                    setCompositeKeyHash
                                )
                            }
                            android.support.v4.media.session.a_2.y(
                                0,
                                skippableContent,
                                a3_2(cardComposer),
                                cardComposer,
                                2058660585
                            )

                            // The title uses style field i of the i8_2 read from j8_2.b; the
                            // description below uses field l of the same object.
                            h8_2.b(
                                subject.title(),
                                null,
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
                                (cardComposer.J(j8_2.b) as i8_2).i,
                                cardComposer,
                                0,
                                0,
                                0x0000fffe
                            )

                            cardComposer.f(-492369756)
                            var rememberedValue = cardComposer.g()
                            // The lambda is built and passed to v only when g() returns h_2.a_2.a;
                            // on any other pass, whatever g() returns is cast and reused as is.
                            if (rememberedValue == h_2.a_2.a) {
                                rememberedValue = androidx.compose.runtime.m0_2.t {
                                    // An entry under theory_description wins even when it is an
                                    // empty string, because the elvis falls through only on null;
                                    // in that case description() is never used.
                                    subject.metadata()?.get("theory_description")
                                        ?: subject.description()
                                        ?: ""
                                }
                                cardComposer.v(rememberedValue)
                            }
                            cardComposer.B()
                            // Despite its name, fontSize holds a p3_2 whose value is the
                            // description text chosen above.
                            @Suppress("UNCHECKED_CAST")
                            val fontSize = rememberedValue as p3_2<String>

                            cardComposer.f(1136077325)
                            // When the text is empty, k0_2.a and its inner h8_2.b call are
                            // skipped, but the f and B calls around this check run either way.
                            if ((fontSize.value as CharSequence).length > 0) {
                                androidx.compose.runtime.k0_2.a(
                                    arrayOf(
                                        android.support.v4.media.session.a_2.k(cardComposer, 0, x0_2.a_5)
                                    ),
                                    androidx.compose.runtime.internal.b_2.b(
                                        cardComposer,
                                        -28386588,
                                        { textComposer: h_2, textChanged: Int ->
                                            if ((textChanged and 0x0000000b) == 0x00000002 && textComposer.x()) {
                                                textComposer.e()
                                            } else {
                                                h8_2.b(
                                                    fontSize.value,
                                                    null,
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
                                                    (textComposer.J(j8_2.b) as i8_2).l,
                                                    textComposer,
                                                    0,
                                                    0,
                                                    0x0000fffe
                                                )
                                            }
                                        }
                                    ),
                                    cardComposer,
                                    0x00000038
                                )
                            }
                            cardComposer.B()

                            androidx.compose.material.e0_2.b(
                                {
                                    // navController and the preferences are read each time the
                                    // click lambda runs, so the current country, exam group and
                                    // exam values are used.
                                    val navController = cc.b_2.g(fragment)
                                    val preferences = AppPreferences.instance
                                    // appendQueryParameter encodes each value, so titles or names
                                    // with spaces or ampersands arrive intact as separate
                                    // parameters.
                                    val uri = Uri.parse("studyapp://theory/chapters").buildUpon()
                                        .appendQueryParameter("country", preferences.country())
                                        .appendQueryParameter("examGroup", preferences.examGroup())
                                        .appendQueryParameter("exam", preferences.exam())
                                        .appendQueryParameter("subject", subject.subjectName())
                                        .appendQueryParameter("title", subject.title())
                                        .build()
                                    // ChapterNavOptions is passed through tf.c_2.q, so this
                                    // navigation gets the options from
                                    // NavOptionsConfig.applyDefaults.
                                    navController.n(uri, tf.c_2.q(ChapterNavOptions))
                                },
                                l2_2.e(modifier, 1.0f),
                                false,
                                u.i_2.a,
                                null,
                                SubjectsComposableSingletons.buttonContent,
                                cardComposer,
                                0x30000030,
                                0x000001dc
                            )
                            z0_2.K(cardComposer)
                        }
                    }
                ),
                composer,
                0x00180006,
                0x0000003e
            )
        }
    }
}

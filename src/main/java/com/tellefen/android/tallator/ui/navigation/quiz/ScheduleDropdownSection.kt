/*
 * Draws the schedule picker row: a label for the selected tab from fragment.viewModel.selectedTab,
 * a gap, a dropdown icon and a menu listing every entry of fragment.viewModel.tabs. The shared
 * dropDown state supplies the menu's expanded value and is set to false by the dismiss callback.
 * Each menu entry gets a SelectSubjectLambda built from the fragment, its tab string and the same
 * dropDown.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.o3_2
import androidx.compose.material.y0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.graphics.w_2
import java.util.Locale

internal class ScheduleDropdownSection(
    private val fragment: QuizHomeFragment,
    private val dropDown: u1_2<Boolean>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val c = p0 as h_2
        val i = (p1 as Number).toInt()
        // When the flags masked with 0x0B equal 2 and c.x() is true, c.e() runs and nothing is
        // drawn; any other case draws the whole section.
        if ((i and 0x0B) == 2 && c.x()) {
            c.e()
        } else {
            // The value of this state is later cast to String, so selectedTab must hold a String
            // or the cast throws.
            val subject = m0_2.p(fragment.viewModel.selectedTab, c)
            val modifier = androidx.compose.ui.f_2.a_2.c
            // The same 8f goes to y1_2.g for the row modifier and to l2_2.q for the gap after the
            // label, so changing it moves both.
            val spacing = 8f
            val rowModifier = y1_2.g(modifier, 16f, spacing)
            val verticalAlignment = androidx.compose.ui.a_2.a_3.j

            // Row layout
            c.f(693286680)
            val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                androidx.compose.foundation.layout.e_2.a,
                verticalAlignment,
                c
            )
            c.f(-1323940314)
            val compositeKeyHash = c.y()
            val localMap = c.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val content = androidx.compose.ui.layout.u_2.a(rowModifier)
            if (c.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
                throw NullPointerException()
            }

            c.w()
            if (c.n()) {
                c.I(constructor)
            } else {
                c.p()
            }
            m0_2.A(c, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            m0_2.A(c, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The hash from c.y() is passed on only when c.n() is true or c.g() returns a
            // different value; otherwise this call is skipped.
            if (c.n() || c.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, c, compositeKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, content, a3_2(c), c, 2058660585)

            // Capitalise the first letter of the selected schedule
            var name = subject.value as String
            if (name.length > 0) {
                // Locale.ROOT keeps the upper-casing the same on every device locale; "physics"
                // becomes "Physics", and the length check keeps an empty name from failing on
                // name[0].
                name = name[0].toString().uppercase(Locale.ROOT) + name.substring(1)
            }

            // An empty selection shows just "Schedule: " with nothing after it.
            h8_2.b(
                "Schedule: " + name,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                c, 0, 0, 131070
            )

            ie.b_2.m(l2_2.q(modifier, spacing), c, 6)

            o3_2.a(
                v.d_2.a(), "Dropdown", null,
                (c.J(y0_2.a_5) as w_2).a, c, 48, 4
            )

            z0_2.K(c)
            val expanded = dropDown.value
            c.f(10454011)
            val accessor = c.E(dropDown)
            var p: Any? = c.g()
            // The dismiss lambda is built and stored through c.v only when c.E(dropDown) is true
            // or c.g() returns the h_2.a_2.a value; otherwise the object from c.g() is reused, and
            // either way it only sets dropDown.value to false.
            if (accessor || p === androidx.compose.runtime.h_2.a_2.a) {
                p = object : () -> Unit {
                    override fun invoke() {
                        dropDown.value = false
                    }
                }
                c.v(p)
            }

            val dismiss = p as () -> Unit
            c.B()
            androidx.compose.material.p_2.a(
                expanded,
                dismiss,
                null,
                0L, null, null,
                androidx.compose.runtime.internal.b_2.b(c, -1336514306, object : (Any?, Any?, Any?) -> Any? {
                    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
                        val menu = p1 as h_2
                        val i2 = (p2 as Number).toInt()
                        if ((i2 and 0x51) == 16 && menu.x()) {
                            menu.e()
                        } else {
                            // One menu item is emitted per tab string, in list order; an empty
                            // tabs list leaves the menu with no items.
                            for (s in fragment.viewModel.tabs) {
                                // The SelectSubjectLambda captures this loop's s, so each item
                                // carries its own tab string together with the shared dropDown.
                                androidx.compose.material.p_2.b(
                                    SelectSubjectLambda(
                                        fragment,
                                        s,
                                        dropDown
                                    ), null, false, null, null,
                                    androidx.compose.runtime.internal.b_2.b(menu, -73600527, object : (Any?, Any?, Any?) -> Any? {
                                        override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
                                            val item = p1 as h_2
                                            val itemFlags = (p2 as Number).toInt()
                                            if ((itemFlags and 0x51) == 16 && item.x()) {
                                                item.e()
                                            } else {
                                                var label = s
                                                // Same capitalisation as the row label, so a tab
                                                // string reads the same in the menu as in the row.
                                                if (label.length > 0) {
                                                    label = label[0].toString().uppercase(Locale.ROOT) +
                                                        label.substring(1)
                                                }
                                                h8_2.b(
                                                    label,
                                                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                                    null, null, item, 0, 0, 131070
                                                )
                                            }
                                            return Unit
                                        }
                                    }), menu, 196608, 30
                                )
                            }
                        }
                        return Unit
                    }
                }),
                c, 1572864, 60
            )
        }
        return Unit
    }
}

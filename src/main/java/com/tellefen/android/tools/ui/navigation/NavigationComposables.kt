/*
 * Holds reusable composable lambdas for the task screens. Each is created once as an object
 * property through androidx.compose.runtime.internal.b_2.c, with a fixed integer key and a body
 * that takes the composer and change bits. Most bodies share one skip test on those bits and
 * otherwise pass fixed labels or icon vectors to library calls. Several lambdas feed others:
 * addIconLambda goes into actionBarContentLambda, menuIconLambda and menuButtonIconLambda go into
 * bottomAppBarLambda, and that goes into floatingActionButtonLambda. Kotlin initialises object
 * properties in declaration order, so a property must be declared after every lambda it reads.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.k3_2
import androidx.compose.material.n3_2
import androidx.compose.material.o3_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.graphics.b1_2

object NavigationComposables {

    /**
     * The change bits are masked with 0b1011, and composer.e() is called only when the result is
     * exactly 2 and composer.x() is true. For example, changed = 2 gives 2 and may skip, while
     * changed = 3 gives 3 and always renders. The other two-argument lambdas here repeat this
     * test.
     */
    val backIconLambda = androidx.compose.runtime.internal.b_2.c(659269558, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            o3_2.a(v.c_2.a(), "Back", null, 0L, composer, 48, 12)
        }
    }, false)

    val newGroupIconLambda = androidx.compose.runtime.internal.b_2.c(2113624421, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            // This and addIconLambda both pass v.b_2.a(), so they share one vector and differ only
            // in the "New Group" or "Add" description.
            o3_2.a(v.b_2.a(), "New Group", null, 0L, composer, 48, 12)
        }
    }, false)

    val addIconLambda = androidx.compose.runtime.internal.b_2.c(-1307162823, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            o3_2.a(v.b_2.a(), "Add", null, 0L, composer, 48, 12)
        }
    }, false)

    val myTasksTitleLambda = androidx.compose.runtime.internal.b_2.c(527659422, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            // Nulls and zeros are passed for everything except the text, the composer and the
            // three trailing ints; the "Group Name" and "Tasks" title lambdas use the same shape.
            h8_2.b(
                "My Tasks", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }, false)

    val menuIconLambda = androidx.compose.runtime.internal.b_2.c(-46517407, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            // The menu icon vector is built once and cached
            var menuIcon = v.p_2.a
            // The cache is the field v.p_2.a, which is checked on every render; once it is
            // non-null, every later call reuses it and skips the build below.
            if (menuIcon == null) {
                // The builder is created under the name "Filled.Menu", with four 24.0f dimensions
                // and the remaining arguments fixed.
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Menu",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    224
                )
                // This single fill from w_2.b is shared by all three subpaths added below.
                val fill = b1_2(androidx.compose.ui.graphics.w_2.b)
                val pathBuilder = androidx.compose.ui.graphics.vector.e_2()
                // Three subpaths follow, each opened by i and closed by b, starting at x = 3 with
                // y = 18, 13 and 6; the third issues its m step before f, unlike the first two.
                pathBuilder.i(3.0f, 18.0f)
                pathBuilder.f(18.0f)
                pathBuilder.m(-2.0f)
                pathBuilder.g(3.0f, 16.0f)
                pathBuilder.m(2.0f)
                pathBuilder.b()

                pathBuilder.i(3.0f, 13.0f)
                pathBuilder.f(18.0f)
                pathBuilder.m(-2.0f)
                pathBuilder.g(3.0f, 11.0f)
                pathBuilder.m(2.0f)
                pathBuilder.b()

                pathBuilder.i(3.0f, 6.0f)
                pathBuilder.m(2.0f)
                pathBuilder.f(18.0f)
                pathBuilder.g(21.0f, 6.0f)
                pathBuilder.g(3.0f, 6.0f)
                pathBuilder.b()
                // pathBuilder.a is attached to the builder with the fill only after all three
                // subpaths are closed, so the finished icon holds them as one path.
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, pathBuilder.a, fill)
                // The vector from builder.b() is stored in the cache before it is drawn, so the
                // next render finds it non-null.
                menuIcon = builder.b()
                v.p_2.a = menuIcon
            }
            o3_2.a(menuIcon, "Menu", null, 0L, composer, 48, 12)
        }
    }, false)

    val menuButtonIconLambda = androidx.compose.runtime.internal.b_2.c(-175029032, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            o3_2.a(v.q_2.a(), "Menu", null, 0L, composer, 48, 12)
        }
    }, false)

    /**
     * These list-item lambdas take a leading scope argument, so their skip test masks with 0x51
     * and needs exactly 16. For example, changed = 16 leaves 16 and skips when composer.x() is
     * true, while changed = 17 leaves 17 and renders. The branch order is the reverse of the
     * two-argument lambdas.
     */
    val todayHeaderLambda =
        androidx.compose.runtime.internal.b_2.c(-1105719469, { _: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int ->
            if ((changed and  0b0_0000_0101_0001) != 16 || !composer.x()) {
                // The colour comes from the r_2 object read through composer.J(s0_2.a_5), and the
                // style is field l of the i8_2 object read through composer.J(j8_2.b). The
                // TOMORROW and NO DUE DATE headers read the same two values.
                h8_2.b(
                    "TODAY", null, (composer.J(s0_2.a_5) as r0_2).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 6, 0, 65530
                )
            } else {
                composer.e()
            }
        }, false)

    val tomorrowHeaderLambda =
        androidx.compose.runtime.internal.b_2.c(-1742081270, { _: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int ->
            if ((changed and  0b0_0000_0101_0001) != 16 || !composer.x()) {
                h8_2.b(
                    "TOMORROW", null, (composer.J(s0_2.a_5) as r0_2).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 6, 0, 65530
                )
            } else {
                composer.e()
            }
        }, false)

    val noDueDateHeaderLambda =
        androidx.compose.runtime.internal.b_2.c(-188993909, { _: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int ->
            if ((changed and  0b0_0000_0101_0001) != 16 || !composer.x()) {
                h8_2.b(
                    "NO DUE DATE", null, (composer.J(s0_2.a_5) as r0_2).g(), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 6, 0, 65530
                )
            } else {
                composer.e()
            }
        }, false)

    val groupNameTitleLambda = androidx.compose.runtime.internal.b_2.c(-355844180, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                "Group Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }, false)

    /**
     * The j2_2 scope argument is ignored; only the 0x51 test and the "Create Group" text depend on
     * the inputs.
     */
    val createGroupButtonLambda =
        androidx.compose.runtime.internal.b_2.c(-808460608, { _: j2_2, composer: h_2, changed: Int ->
            if ((changed and  0b0_0000_0101_0001) != 16 || !composer.x()) {
                h8_2.b(
                    "Create Group", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070
                )
            } else {
                composer.e()
            }
        }, false)

    val actionBarContentLambda = androidx.compose.runtime.internal.b_2.c(1461308923, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            // AddButtonClick is wired to k3_2.b with addIconLambda as content and a value that
            // s0_2.c derives from the same r_2 object the headers read.
            k3_2.b(
                AddButtonClick,
                null,
                null,
                null,
                s0_2.c(composer.J(s0_2.a_5) as r0_2),
                0L,
                null,
                addIconLambda,
                composer,
                12582918,
                110
            )
        }
    }, false)

    val tasksTitleLambda = androidx.compose.runtime.internal.b_2.c(4902548, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                "Tasks", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }, false)

    val bottomAppBarLambda =
        androidx.compose.runtime.internal.b_2.c(-502857275, { rowScope: j2_2, composer: h_2, changed: Int ->
            // Adds the scope's change bits before deciding whether to skip
            var dirty = changed
            // When bits 0xe say nothing about rowScope, 4 is added if composer.E(rowScope) is true
            // and 2 otherwise. For example, changed = 16 with E false gives dirty = 18, and 18 and
            // 0x5b is 18, so it may skip. With E true, dirty = 20, and 20 and 0x5b is 16, so it
            // renders.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.E(rowScope)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && composer.x()) {
                composer.e()
            } else {
                n3_2.a(MenuButtonClick, null, false, null, menuIconLambda, composer, 24582, 14)
                // The only use of rowScope is here: a modifier built by rowScope.b with 1.0f and
                // true, passed to ie.b_2.m between the two buttons.
                ie.b_2.m(rowScope.b(androidx.compose.ui.f_2.a_2.c, 1.0f, true), composer, 0)
                // MenuButtonClick pairs with menuIconLambda and SecondMenuButtonClick with
                // menuButtonIconLambda, so both buttons get a "Menu" description.
                n3_2.a(SecondMenuButtonClick, null, false, null, menuButtonIconLambda, composer, 24582, 14)
            }
        }, false)

    val floatingActionButtonLambda = androidx.compose.runtime.internal.b_2.c(772182205, { composer: h_2, changed: Int ->
        if ((changed and  0b0_1011) == 0b0_0010 && composer.x()) {
            composer.e()
        } else {
            // bottomAppBarLambda is passed last, after u.i_2.a, so the whole button row is emitted
            // within this call.
            androidx.compose.material.x_2.b(
                0.0f,
                1572864,
                55,
                0L,
                0L,
                null,
                composer,
                null,
                u.i_2.a,
                bottomAppBarLambda
            )
        }
    }, false)
}

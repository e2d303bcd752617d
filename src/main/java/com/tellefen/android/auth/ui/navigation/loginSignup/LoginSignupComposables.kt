package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.o3_2
import androidx.compose.runtime.a3_2
import colors.ColorResources
import com.tellefen.jeemainpreparation.app.R
import composeutil.StringResources
import icons.EmailIcon
import icons.LockIcon
import imageloading.PushNotifications

/**
 * As top-level vals, each lambda here is created once and shared by every caller, and each passes
 * its own distinct key.
 */
val ComposableTrueCaller = androidx.compose.runtime.internal.b_2.c(
    1436833085,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c
            // The same 1.0f, 16 and 8 appear in ComposableGoogle; change both so the two rows keep
            // matching sizes.
            val modifier = androidx.compose.foundation.layout.y1_2.g(
                l2_2.e(
                    modifierCompanion,
                    1.0f
                ), 16, 8
            )
            // The 12 here and the one in ComposableGoogle must match for the two rows to look
            // alike.
            val arrangement = androidx.compose.foundation.layout.e_2.g(12)
            val alignment = androidx.compose.ui.a_2.a_3.j
            // Row layout: measure policy, node creation and content
            composer.f(693286680)
            val measurePolicy = h2_2.a(arrangement, alignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val skippableUpdate = androidx.compose.ui.layout.u_2.a(modifier)
            // Any applier that is not a d_2 goes to StringResources.invalidApplier() before the
            // node step runs.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                StringResources.invalidApplier()
            }
            composer.w()
            // This check picks the constructor path, and the same check later forces the key hash
            // write.
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            // These updates run on both branches above, so a reused node still gets the current
            // measurePolicy and localMap.
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // An unchanged hash on a reused node is not written again; a new node always gets it.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, skippableUpdate, a3_2(composer), composer, 2058660585)
            // Icon and text sit in the same row in this order. The image gets 30 through l2_2.m
            // and a fixed content description.
            PushNotifications.remoteImage(
                "https://assets.cdn.example/fly/@width/image/truecaller.png", l2_2.m(
                    modifierCompanion, 30
                ), null, null, null, null, "TrueCaller", 0.0f, null, null, null, null, 0,
                composer, 1572918, 0, 16316
            )
            // Text colour is w_2.c here, while ComposableGoogle reads R.color.md_blue_600 instead.
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_action_continue_with_true_caller,
                    composer
                ), null, androidx.compose.ui.graphics.w_2.c, 0L, null,
                androidx.compose.ui.text.font.z_2.L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992,
                0, 131034
            )
            androidx.compose.material.z0_2.K(composer)
        }
    },
    false
)
/**
 * Same layout steps as ComposableTrueCaller; only the image URL, description, string and text
 * colour differ.
 */
val ComposableGoogle = androidx.compose.runtime.internal.b_2.c(
    -612764250,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifierCompanion = androidx.compose.ui.f_2.a_2.c
            val modifier = androidx.compose.foundation.layout.y1_2.g(
                l2_2.e(
                    modifierCompanion,
                    1.0f
                ), 16, 8
            )
            val arrangement = androidx.compose.foundation.layout.e_2.g(12)
            val alignment = androidx.compose.ui.a_2.a_3.j
            // Row layout: measure policy, node creation and content
            composer.f(693286680)
            val measurePolicy = h2_2.a(arrangement, alignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val skippableUpdate = androidx.compose.ui.layout.u_2.a(modifier)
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
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, skippableUpdate, a3_2(composer), composer, 2058660585)
            PushNotifications.remoteImage(
                "https://assets.cdn.example/fly/@width/image/google.png", l2_2.m(
                    modifierCompanion, 30
                ), null, null, null, null, "Google", 0.0f, null, null, null, null, 0,
                composer, 1572918, 0, 16316
            )
            // Colour comes from R.color.md_blue_600, so it changes with that resource rather than
            // staying a fixed value.
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_action_continue_with_google,
                    composer
                ), null, ColorResources.colorResource(
                    R.color.md_blue_600,
                    composer
                ), 0L, null,
                androidx.compose.ui.text.font.z_2.L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608,
                0, 131034
            )
            androidx.compose.material.z0_2.K(composer)
        }
    },
    false
)
val ComposableEmailLabel = androidx.compose.runtime.internal.b_2.c(
    937122911,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Every styling argument stays at its default; only the string comes from resources.
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_email_address,
                    composer
                ), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070
            )
        }
    },
    false
)
val ComposableEmailIcon = androidx.compose.runtime.internal.b_2.c(
    973976417,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Builds the filled email icon once and caches it
            var emailVector = EmailIcon.cachedVector
            // The vector is built only while cachedVector is null, and later compositions reuse
            // the stored one unchanged.
            if (emailVector == null) {
                // Path numbers below share the 24.0f units given here; keep both in step when
                // editing the shape.
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Email",
                    24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224
                )
                val fill = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                path.i(20.0f, 4.0f)
                path.g(4.0f, 4.0f)
                path.d(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                path.g(2.0f, 18.0f)
                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.f(16.0f)
                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.g(22.0f, 6.0f)
                path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.b()
                path.i(20.0f, 8.0f)
                path.h(-8.0f, 5.0f)
                path.h(-8.0f, -5.0f)
                path.g(4.0f, 6.0f)
                path.h(8.0f, 5.0f)
                path.h(8.0f, -5.0f)
                path.m(2.0f)
                path.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, path.a, fill)
                emailVector = builder.b()
                // Stored only after builder.b() finishes, so the cache never holds a partly built
                // vector.
                EmailIcon.cachedVector = emailVector
            }
            // The description "Email" is passed whether the vector was just built or read from the
            // cache.
            o3_2.a(
                emailVector, "Email", null, 0L, composer, 48, 12
            )
        }
    },
    false
)
val ComposablePasswordLabel = androidx.compose.runtime.internal.b_2.c(
    202095688,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Same default styling as ComposableEmailLabel; only the resource id differs.
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_password,
                    composer
                ), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070
            )
        }
    },
    false
)
val ComposablePasswordIcon = androidx.compose.runtime.internal.b_2.c(
    1258576586,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Builds the filled lock icon once and caches it
            var lockVector = LockIcon.cachedVector
            // Same build-once rule as the email icon, this time through LockIcon.cachedVector.
            if (lockVector == null) {
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Lock",
                    24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224
                )
                val fill = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                path.i(18.0f, 8.0f)
                path.f(-1.0f)
                path.g(17.0f, 6.0f)
                path.d(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                path.j(7.0f, 3.24f, 7.0f, 6.0f)
                path.m(2.0f)
                path.g(6.0f, 8.0f)
                path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.m(10.0f)
                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.f(12.0f)
                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.g(20.0f, 10.0f)
                path.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.b()
                path.i(12.0f, 17.0f)
                path.d(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.k(0.9f, -2.0f, 2.0f, -2.0f)
                path.k(2.0f, 0.9f, 2.0f, 2.0f)
                path.k(-0.9f, 2.0f, -2.0f, 2.0f)
                path.b()
                path.i(15.1f, 8.0f)
                path.g(8.9f, 8.0f)
                path.g(8.9f, 6.0f)
                path.d(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                path.d(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                path.m(2.0f)
                path.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, path.a, fill)
                lockVector = builder.b()
                // Stored after all three sections ending in path.b() are added, so a cached lock
                // is always whole.
                LockIcon.cachedVector = lockVector
            }
            o3_2.a(
                lockVector, "Password", null, 0L, composer, 48, 12
            )
        }
    },
    false
)
/**
 * Unlike the other lambdas, this one takes a j2_2 first and checks 81 and 16 rather than 11 and 2.
 * Keep that pairing together.
 */
val ComposableForgotPassword =
    androidx.compose.runtime.internal.b_2.c(
        2051971294,
        { _: j2_2, composer: androidx.compose.runtime.h_2, i: Int ->
            if ((i and 81) == 16 && composer.x()) {
                composer.e()
            } else {
                h8_2.b(
                    StringResources.stringResource(
                        R.string.auth_forgot_password,
                        composer
                    ), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070
                )
            }
        },
        false
    )
val ComposableLoginButton = androidx.compose.runtime.internal.b_2.c(
    1298595976,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_action_login,
                    composer
                ), null, androidx.compose.ui.graphics.w_2.c, 0L, null,
                null, null, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 384, 0,
                130554
            )
        }
    },
    false
)
/**
 * Same styling and flags as ComposableLoginButton, including h_2(3); only the string differs.
 */
val ComposableCreateAccount = androidx.compose.runtime.internal.b_2.c(
    -314639823,
    { composer: androidx.compose.runtime.h_2, i: Int ->
        if ((i and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                StringResources.stringResource(
                    R.string.auth_action_new_user_create_account,
                    composer
                ), null, androidx.compose.ui.graphics.w_2.c, 0L, null,
                null, null, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 384, 0,
                130554
            )
        }
    },
    false
)

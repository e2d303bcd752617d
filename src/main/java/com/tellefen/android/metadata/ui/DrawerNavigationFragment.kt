package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.s3_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.y2_2
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.a_2

/**
 * Renders its whole screen in Compose through DrawerNavigationContent; no layout is inflated, so
 * inflater and container are not read.
 */
class DrawerNavigationFragment : Fragment() {

    val query = m0_2.w("", s3_2.a)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = g1_2(requireContext()).apply {
            setViewCompositionStrategy(y2_2.b_2.a)
            setContent(
                b_2.c(-470382511, fun(composer: h_2, changed: Int) {
                    // When the change bits masked with 11 equal 2 and composer.x() holds, only
                    // composer.e() runs and the drawer content is not emitted again.
                    if ((changed and 11) == 2 && composer.x()) {
                        composer.e()
                    } else {
                        a_2.a(
                            null, false, false, false, false, false,
                            b_2.b(composer, 1618819297, DrawerNavigationContent(this@DrawerNavigationFragment)),
                            composer, 1572864, 63
                        )
                    }
                }, true)
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered after super.onViewCreated, so the fragment's view already exists when the
        // listener is added.
        cc.b_2.g(this).b(DestinationChangedListener(0, this))
    }
}

package com.tellefen.android.metadata.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.y2_2
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.a_2

/**
 * Lists apps in Compose through OurAppsListContent; the view is built in code, not inflated.
 */
class OurAppsFragment : Fragment() {

    /**
     * A data class, so two entries are equal only when icon, title and id all match.
     */
    data class App(
        val icon: String,
        val title: String,
        val id: String
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = g1_2(requireContext()).apply {
            setViewCompositionStrategy(y2_2.b_2.a)
            setContent(
                b_2.c(1063621795, fun(composer: h_2, changed: Int) {
                    // Masked bits equal to 2 with composer.x() true mean only composer.e() runs
                    // and the list is not emitted again.
                    if ((changed and 11) == 2 && composer.x()) {
                        composer.e()
                    } else {
                        a_2.a(
                            null, false, false, false, false, false,
                            b_2.b(composer, 341461299, OurAppsListContent(this@OurAppsFragment)),
                            composer, 1572864, 63
                        )
                    }
                }, true)
            )
        }
        return view
    }
}

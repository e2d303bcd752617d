/*
 * Hosts the profile screen as Compose content inside a fragment and provides a reusable card
 * layout for its option rows. onCreateView builds a ComposeView, wraps it in the Material theme
 * adapter and hands this fragment to ProfileScreenContent. That content can then reach the
 * fragment's members, such as ProfileOptionRow and the lazily resolved store. The composition is
 * tied to the fragment's view lifecycle rather than to window attachment.
 */
package com.tellefen.android.auth.ui.navigation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.google.accompanist.themeadapter.material.MdcTheme
import authservice.AuthServiceProvider

class UserProfileFragment : Fragment() {
    /**
     * This is resolved only on first access and reused afterwards. Reading it before the fragment
     * is attached to a context throws, because requireContext throws in that case.
     */
    val lazyUserStore = lazy {
        AuthServiceProvider.get(requireContext())
    }

    /**
     * This is the default click handler, so a row built without onClick can still be tapped
     * without any effect.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Draws a clickable full-width card. A caption-style label in medium alpha sits above a row
     * holding the text and the icon. The optional extend content is drawn below that row inside
     * the same card, and rows are spaced 8dp apart within 16dp padding.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ProfileOptionRow(
        label: String,
        text: String,
        icon: @Composable () -> Unit,
        extend: @Composable () -> Unit = ChangeActionComposables.emptyLambda,
        onClick: () -> Unit = NoOpAction,
    ) {
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.caption,
                    color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight of 1f gives the text all the width the icon leaves free, so the
                    // icon stays at the row's end and long text wraps instead of pushing it out.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = text,
                        style = MaterialTheme.typography.h6,
                    )
                    icon()
                }
                extend()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. It is
            // therefore kept while the view is only detached, for example during a transition, and
            // released together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    // The content object is built with this fragment as its owner and invoked at
                    // once inside the theme, so the theme applies to everything it emits.
                    ProfileScreenContent(this@UserProfileFragment).invoke()
                }
            }
        }
    }
}

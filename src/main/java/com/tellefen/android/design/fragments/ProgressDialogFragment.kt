/*
 * Shows a bottom sheet with a spinner and a message, drawn in Compose. newInstance packs the
 * message and a cancelable flag into arguments. onCreate applies the flag, and onCreateView reads
 * the message once for the composition.
 */
package com.tellefen.android.design.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.google.accompanist.themeadapter.material.MdcTheme

class ProgressDialogFragment : EGBottomSheetDialogFragment() {

    companion object {
        private const val KEY_MESSAGE = "_message"
        private const val KEY_IS_CANCELABLE = "_is_cancelable"

        /**
         * Always stores false for cancelable, so dialogs built here cannot be dismissed by back
         * press or an outside touch. The message may be null.
         */
        fun newInstance(message: String? = null): ProgressDialogFragment =
            ProgressDialogFragment().apply {
                arguments = bundleOf(
                    KEY_MESSAGE to message,
                    KEY_IS_CANCELABLE to false,
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to true when arguments are missing or lack the flag, as happens with the bare
        // constructor.
        isCancelable = arguments?.getBoolean(KEY_IS_CANCELABLE, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(
        requireContext(),
    ).apply {
        // The Default strategy disposes the composition when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.Default)

        setContent {

            MdcTheme {
                // remember reads arguments only once per composition. Bundle.getString returns the
                // fallback both when the key is missing and when newInstance stored a null
                // message.
                val message = remember {
                    arguments?.getString(KEY_MESSAGE, "Loading! Please wait") ?: "Loading! Please wait"
                }

                // The column fills the width with 16dp padding and puts 8dp between the spinner
                // and the text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = {
                        CircularProgressIndicator()
                        Text(
                            text = message
                        )
                    })
            }
        }
    }
}

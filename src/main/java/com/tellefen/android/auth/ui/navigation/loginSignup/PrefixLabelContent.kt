package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.dto.PhoneCountry
import ui.RemoteImage

/**
 * Draws the flag of the given country in a 50 by 40 dp box; a null country shows an empty box.
 */
internal class PrefixLabelContent(private val country: PhoneCountry?) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Box holding the country flag
            Box(Modifier.size(50.dp, 40.dp).padding(8.dp)) {
                // The flag image fills the box; no content description is given.
                country?.flag?.let { RemoteImage(it, Modifier.fillMaxSize()) }
            }
        }
    }

/*
 * Lays out one phone-country row with 8dp side padding. It shows a 40dp flag box and the country
 * name, spaced 8dp apart, followed by the dialing prefix in caption style.
 */
package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.dto.PhoneCountry
import ui.RemoteImage

@Composable
fun CountryItemContent(country: PhoneCountry) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(8.dp),
            ) {
                // The 8dp padding on each side of the 40dp box leaves the image 40 − 2×8 = 24dp
                // square.
                RemoteImage(country.flag, Modifier.fillMaxSize())
            }
            Text(text = country.name, style = MaterialTheme.typography.body1)
        }
        // The outer Row has no arrangement, so the prefix sits right after the name group rather
        // than at the far end.
        Text(text = country.phonePrefix, style = MaterialTheme.typography.caption)
    }
}

/*
 * Keeps the chosen theme name, maps it to an AppCompat night mode, and records each new name as
 * the analytics user property "theme".
 */
package com.tellefen.android.design

import analytics.AnalyticsProvider
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

object ThemeManager {
    var currentTheme: String = "system"

    fun setTheme(theme: String?) {
        // Passing the same theme does nothing. Null always gets past this check because
        // currentTheme is non-null, so the stored theme is applied again without being logged.
        if (currentTheme != theme) {
            if (theme != null) {
                currentTheme = theme
                AnalyticsProvider.get().setUserProperty("theme", currentTheme)
            }

            if (currentTheme == "dark") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (currentTheme == "light") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }
}

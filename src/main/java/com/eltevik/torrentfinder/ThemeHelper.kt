/*
 * Maps the stored dark-mode preference to an AppCompat night-mode constant for callers to apply.
 */
package com.eltevik.torrentfinder

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

object ThemeHelper {
    fun resolveThemeMode(context: Context): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key reads as false, so light mode is the default.
        val nightMode = prefs.getBoolean("dark_mode_status", false)
        return if (nightMode) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}

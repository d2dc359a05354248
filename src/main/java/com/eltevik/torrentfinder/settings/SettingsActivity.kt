/*
 * Shows SettingsFragment as the screen's whole content, applying the saved night mode before the
 * activity is created, as MainActivity does.
 */
package com.eltevik.torrentfinder.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.eltevik.torrentfinder.ThemeHelper

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(ThemeHelper.resolveThemeMode(this))
        super.onCreate(savedInstanceState)
        // Only on a first start; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }
}

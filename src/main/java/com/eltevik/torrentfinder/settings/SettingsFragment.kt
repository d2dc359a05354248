/*
 * Shows the preferences from an XML resource and reacts to changes. onCreate registers the
 * fragment as a shared-preference listener, and onDestroy removes it. A click on the
 * search-history preference sets result code 2 on the host SettingsActivity. A change to the
 * dark-mode flag logs an analytics event and relaunches the host activity with its own intent.
 */
package com.eltevik.torrentfinder.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.eltevik.torrentfinder.R
import java.util.Locale

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Unregisters the listener added in onCreate so preference changes no longer call into a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        val sp = preferenceScreen.sharedPreferences
        sp.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.settings_pref)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity!!
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity.applicationContext)
        val sp = preferenceScreen.sharedPreferences
        // Every preference change reaches onSharedPreferenceChanged until onDestroy unregisters
        // this listener.
        sp.registerOnSharedPreferenceChangeListener(this)
        val searchHistory =
            findPreference<Preference>("search_history_key")
        searchHistory?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            (this.activity as SettingsActivity).setResult(2)
            true
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == null) return
        val preference = findPreference<Preference>(key)
        if (preference != null) {
            // Only the dark-mode key triggers work; changes to other keys on the screen are
            // ignored.
            if (preference.key == "dark_mode_status") {
                val activity = activity as SettingsActivity
                val isDarkEnabled =
                    sharedPreferences?.getBoolean(preference.key, false)

                val editor = sharedPreferences?.edit()
                editor?.putBoolean("dark_mode_status", isDarkEnabled ?: false)
                editor?.apply()

                // Logging that user switched theme
                logDarkModeEvent(isDarkEnabled)

//                notify change to activity, restart it.
                val intent = activity.intent
                // With this flag, a result set by the relaunched activity goes to whoever started
                // the current one, so the caller still gets a result after the restart.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                activity.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                startActivity(intent)
                activity.overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                // Finishing after startActivity leaves only the relaunched copy, which is rebuilt
                // with the new theme.
                activity.finish()
            }
        }
    }

    /**
     * Logs a Dark_Mode event whose mode is Dark only for true, so null counts as Light.
     */
    private fun logDarkModeEvent(isDarkEnabled: Boolean?) {
        val status: String = if (isDarkEnabled == true) "Dark" else "Light"

        val bundle = Bundle()

        //        users location
        val locale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
        bundle.putString(FirebaseAnalytics.Param.LOCATION, locale.displayCountry)
        bundle.putString("user_device", Build.MODEL)
        bundle.putString("mode", status)
        firebaseAnalytics.logEvent("Dark_Mode", bundle)
    }

}

/*
 * Robolectric tests of the settings screen as MainActivity opens it: both preferences are present,
 * the dark mode switch restarts the screen in the new mode, and the history preference, once its
 * result returns to MainActivity, empties the saved queries.
 */
package com.eltevik.torrentfinder.settings

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.eltevik.torrentfinder.MainActivity
import com.eltevik.torrentfinder.R
import com.eltevik.torrentfinder.SearchHistoryProvider
import com.eltevik.torrentfinder.appBar
import com.eltevik.torrentfinder.search
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.SearchApiServer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private lateinit var main: MainActivity

    @Before
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Opens the settings from MainActivity's menu, as the intent it started. */
    private fun openSettings(): Intent {
        main.appBar.menu.performIdentifierAction(R.id.settings, 0)
        // Taken with its request code, so receiveResult can later route the settings result back
        // to the same request.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    private fun show(intent: Intent) =
        Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

    private fun <T : Preference> SettingsActivity.preference(key: String) =
        (supportFragmentManager.fragments[0] as SettingsFragment).findPreference<T>(key)!!

    @Test
    fun menuOpensSettingsWithBothPreferences() {
        val settings = show(openSettings())
        assertEquals("Dark mode", settings.preference<SwitchPreferenceCompat>("dark_mode_status").title)
        assertEquals("Clear search history", settings.preference<Preference>("search_history_key").title)
    }

    /** Flips the dark mode switch; returns the restarted settings screen. */
    private fun toggleDarkMode(settings: SettingsActivity, mode: String): SettingsActivity {
        settings.preference<SwitchPreferenceCompat>("dark_mode_status").performClick()
        // The switch logs an analytics event, which this build writes to the log under the
        // FirebaseAnalytics tag, naming the new mode.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg.contains("mode=$mode"))
        val restart = shadowOf(settings).nextStartedActivity
        assertTrue(settings.isFinishing)
        assertEquals(SettingsActivity::class.java.name, restart.component!!.className)
        // The restarted screen forwards its result, so MainActivity still gets the result of the
        // screen the user leaves last.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        return show(restart)
    }

    @Test
    fun darkModeSwitchRestartsSettingsInTheChosenMode() {
        val restarted = toggleDarkMode(show(openSettings()), "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A MainActivity built after the switch starts in night configuration, since its onCreate
        // applies the saved mode before the activity is created.
        val freshStart = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(
            Configuration.UI_MODE_NIGHT_YES,
            freshStart.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        )
        toggleDarkMode(restarted, "Light")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    private fun savedQueries(): Int {
        // The suggestions path of the provider's authority gives one row per saved query.
        val uri = Uri.parse("content://${SearchHistoryProvider.AUTHORITY}/suggestions")
        return main.contentResolver.query(uri, null, null, null, null)!!.use { it.count }
    }

    @Test
    fun historyPreferenceClearsTheSavedQueries() {
        val server = SearchApiServer.start()
        main.search("ubuntu")
        main.search("debian")
        server.stop(0)
        // Saved queries are written on a background thread, so this waits up to about two seconds
        // for both to arrive.
        repeat(100) { if (savedQueries() < 2) Thread.sleep(20) }
        assertEquals(2, savedQueries())
        val request = openSettings()
        val settings = show(request)
        settings.preference<Preference>("search_history_key").performClick()
        settings.onBackPressed()
        // Robolectric doesn't deliver the result by itself; this hands the settings result code to
        // MainActivity.onActivityResult, which clears the history when it is 2.
        shadowOf(main).receiveResult(request, shadowOf(settings).resultCode, null)
        assertEquals(0, savedQueries())
    }
}

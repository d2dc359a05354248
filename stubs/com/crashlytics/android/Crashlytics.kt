// Stand-in for Crashlytics, which isn't served: a logged exception goes to the Android log under
// the tag "Crashlytics".
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    fun logException(e: Throwable) {
        Log.e("Crashlytics", "logException", e)
    }
}

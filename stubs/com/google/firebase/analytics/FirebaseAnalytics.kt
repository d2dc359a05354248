// Stand-in for Firebase Analytics, which isn't served: each event and its parameters go to the
// Android log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    object Param {
        const val LOCATION = "location"
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.getString(it) }}")
    }

    companion object {
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}

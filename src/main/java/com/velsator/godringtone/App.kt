package com.velsator.godringtone

import android.app.Application
import android.content.Context
import android.content.Intent

class App : Application() {

    companion object {
        var appContext: Context? = null

        // Added to the rate-us and share intents so the opened screen is kept out of this task.
        val flagId: Int = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK

        var showingOtherAds = false
        var fullScreenAdCount = 0
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }
}

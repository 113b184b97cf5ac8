/*
 * Start screen with three actions: the start text opens MainListActivity, the rate icon opens this
 * app's store page through a market URI, and the share icon opens a chooser to send a store link
 * as plain text. Rating and sharing both check Util.isNetConnected first. When it reports no
 * connection, they show the no-internet dialog instead.
 */
package com.velsator.godringtone.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.velsator.godringtone.App
import com.velsator.godringtone.R
import com.velsator.godringtone.databinding.ActivityHomeBinding
import com.velsator.godringtone.ui.main.MainListActivity
import com.velsator.godringtone.utils.Util

class HomeActivity : AppCompatActivity() {
    private lateinit var binding : ActivityHomeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        binding.txtStart.setOnClickListener {
            MainListActivity.startActivity(this)
        }

        binding.imgRateUs.setOnClickListener {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market URI. It is only logged, so the tap then does nothing visible.
            try {
                rateUs(this)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        binding.imgShare.setOnClickListener {
            share(this)
        }
    }
    private fun rateUs(context: Context) {
        if (Util.isNetConnected(context)) {
            // The URI is built from packageName, so it points at whichever package is running. Its
            // flags come from App.flagId.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                ).addFlags(App.flagId)
            )
        } else {
            Util.showDialogMessage(this, getString(R.string.error_msg_no_internet_connection))
        }
    }
    /*
    * Open Share chooser dialog
    * @param context
    */
    private fun share(context: Context) {
        if (Util.isNetConnected(context)) {
            val appName: String = context.resources.getString(R.string.app_name)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
            // The subject is the app name and the body is the store listing address for this
            // package, so receivers get a link rather than the app itself.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.packageName
            )
            val shareIntentChooser = Intent.createChooser(shareIntent, "Share using")
            // The flags go on the chooser intent, not on shareIntent inside it.
            shareIntentChooser.addFlags(App.flagId)
            context.startActivity(shareIntentChooser)
        } else {
            Util.showDialogMessage(this, getString(R.string.error_msg_no_internet_connection))
        }
    }
    companion object {
        fun startActivity(mContext : Context) {
            mContext.startActivity(Intent(mContext,HomeActivity::class.java))
        }
    }
}

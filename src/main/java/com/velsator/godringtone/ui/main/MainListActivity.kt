/*
 * Shows a two-column grid of fixed drawable images and opens MainActivity with the tapped
 * position. onCreate inflates the binding, then bindViews requests a banner ad, sets the banner's
 * visibility from current connectivity, fills the list and attaches MainAdapter. Between onStart
 * and onStop the activity listens to a ConnectivityProvider. When a state with internet arrives, a
 * banner that was hidden gets a new ad request. onResume re-checks connectivity each time the
 * screen comes back.
 */
package com.velsator.godringtone.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsator.godringtone.R
import com.velsator.godringtone.databinding.ActivityMainListBinding
import com.velsator.godringtone.utils.Util
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.NetworkState
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.NetworkState.ConnectedState
import com.google.android.gms.ads.AdRequest

class MainListActivity : AppCompatActivity(), MainAdapter.Callback,
    ConnectivityProvider.ConnectivityStateListener {

    companion object {
        fun startActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, MainListActivity::class.java))
        }
    }

    /**
     * Lazy, so the provider is only created on first use in onStart, once the activity exists.
     */
    private val provider: ConnectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
    private lateinit var binding: ActivityMainListBinding
    /**
     * Tile positions follow the insertion order in setListData, so reordering it changes which
     * position each image sends to MainActivity.
     */
    private val mArrayList: ArrayList<Int> = ArrayList()
    private lateinit var mAdapter: MainAdapter
    private lateinit var mLayoutManager: GridLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        checkNetworkAndHideShowBannerAd()
        // Two columns, so the 24 entries fill 12 rows.
        mLayoutManager= GridLayoutManager(this, 2)
        binding.mRecyclerView.layoutManager = mLayoutManager
        // Must run before MainAdapter is built, since the adapter is handed this list.
        setListData()

        mAdapter = MainAdapter(this, mArrayList, this)
        binding.mRecyclerView.adapter = mAdapter
    }

    private fun setListData() {
        // Clearing first keeps a repeated call from doubling the entries.
        mArrayList.clear()
        mArrayList.add(R.drawable.bholenath1)
        mArrayList.add(R.drawable.bholenath2)
        mArrayList.add(R.drawable.bholenath3)
        mArrayList.add(R.drawable.ganeshji1)
        mArrayList.add(R.drawable.ganeshji2)
        mArrayList.add(R.drawable.hanumanji1)
        mArrayList.add(R.drawable.kanaji1)
        mArrayList.add(R.drawable.kanaji2)
        mArrayList.add(R.drawable.kanaji3)
        mArrayList.add(R.drawable.kanaji4)
        mArrayList.add(R.drawable.kanaji5)
        mArrayList.add(R.drawable.kanaji6)
        mArrayList.add(R.drawable.gytarimantra)
        mArrayList.add(R.drawable.mataji1)
        mArrayList.add(R.drawable.ramji1)
        mArrayList.add(R.drawable.vishnuji1)
        mArrayList.add(R.drawable.swaminarayan1)
        mArrayList.add(R.drawable.swaminarayan2)
        mArrayList.add(R.drawable.balaji1)
        mArrayList.add(R.drawable.saibaba1)
        mArrayList.add(R.drawable.saibaba2)
        mArrayList.add(R.drawable.other1)
        mArrayList.add(R.drawable.other2)
        mArrayList.add(R.drawable.waheguruji1)
    }

    override fun onItemClick(position: Int) {
        // NO_POSITION carries no item, so no screen is opened for it.
        if (position != RecyclerView.NO_POSITION) {
            MainActivity.startActivity(this, position)
        }
    }

    /**
     * Sets banner visibility directly, without looking at connectivity.
     */
    fun hideShowBannerAd(mVisibility: Int) {
        binding.adView.visibility = mVisibility
    }

    private fun checkNetworkAndHideShowBannerAd() {
        // Offline hides the banner; otherwise the network is queried again and the banner is
        // shown.
        if (!Util.isNetConnected(this)) {
            binding.adView.visibility = View.GONE
        } else if (Util.isNetConnected(this)) {
            binding.adView.visibility = View.VISIBLE
        }
    }

    // Reloads the banner only if it was hidden while offline
    private fun checkLoadAndShowBannerAd() {
        // GONE serves as the sign that the banner was hidden while offline, so a banner that is
        // already visible is not reloaded on every connectivity event.
        if (binding.adView.visibility == View.GONE) {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            checkNetworkAndHideShowBannerAd()
        }
    }

    override fun onStateChange(state: NetworkState) {
        // Only states that report internet act; a disconnect leaves the banner as it is until the
        // next onResume check.
        if (state.hasInternet()) {
            checkLoadAndShowBannerAd()
        }
    }

    private fun NetworkState.hasInternet(): Boolean {
        // The safe cast makes any state other than ConnectedState count as no internet.
        return (this as? ConnectedState)?.hasInternet == true
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeListener in onStop, so callbacks only arrive while the activity is
        // started.
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Also runs after onCreate's own check, so visibility is refreshed whenever the screen
        // returns to the foreground.
        checkNetworkAndHideShowBannerAd()
    }
}

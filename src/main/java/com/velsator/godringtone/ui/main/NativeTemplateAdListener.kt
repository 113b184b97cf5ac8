/*
 * An AdListener whose only override forwards load failures to the base class, adding nothing.
 */
package com.velsator.godringtone.ui.main

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeTemplateAdListener : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }

}

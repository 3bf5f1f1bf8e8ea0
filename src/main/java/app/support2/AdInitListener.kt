/*
 * Handles the completion callback of Google Mobile Ads initialization by looking up each adapter's
 * entry in the status map by its key.
 */
package app.support2

import com.example.applocker.MyApplication
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitListener : OnInitializationCompleteListener {
    
    override fun onInitializationComplete(status: InitializationStatus) {
        val INITIAL_VALUE = MyApplication.INITIAL_VALUE
        val statusMap = status.adapterStatusMap
        for (adapter in statusMap.keys) {
            val adapterStatus = statusMap[adapter]
        }
    }
}

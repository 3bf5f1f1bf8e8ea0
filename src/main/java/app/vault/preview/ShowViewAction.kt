/*
 * Forwards the show flag to PlayerLayoutAdjuster through withFragmentActivity, logging any
 * exception instead of throwing it.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import logging.AppLogger.Companion.LoggerInstance
import com.example.applocker.ui.vault.preview.PlayerFragment

class ShowViewAction(private val fragment: PlayerFragment, private val show: Boolean) :
    (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
       try {
           fragment.apply { withFragmentActivity(this, PlayerLayoutAdjuster(this, show)) }
       }catch (e: Exception){
           LoggerInstance.c("PlayerActivity: showView $e")
       }
    }
}

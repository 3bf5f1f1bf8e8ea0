/*
 * Reacts to the view model's vault state while the unhide fragment runs a hide operation.
 * collectStates feeds every VaultResult into UnHideStateCollector. Counting updates the fragment's
 * item count and Empty opens a progress dialog. Complete, Error and any other state hand
 * LaunchHideCoroutineLambda to withFragmentActivity.
 */
package app.vault.unhide

import app.dialogs.withFragmentActivity
import app.vault.VaultResult
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import logging.AppLogger.Companion.logger

class UnHideEnumListener(private val fragment: UnHideMediaFragment) {

    /**
     * Suspends for as long as vaultState keeps emitting, so the caller's coroutine scope decides
     * when collection stops.
     */
    suspend fun collectStates() {
        fragment.vaultViewModel.vaultState.collect(UnHideStateCollector(fragment))
    }

    class UnHideStateCollector(private val fragment: UnHideMediaFragment) : kotlinx.coroutines.flow.FlowCollector<VaultResult> {
        override suspend fun emit(state: VaultResult) {
            when (state) {
                is VaultResult.Idle -> logger.info("Idle: ")
                is VaultResult.Counting -> {
                    logger.error("Counting: ${state.hidingNum} ")
                    logger.error("AppNum : count ${fragment.lastSelectedCount}")
                    // Pairs the fragment's lastSelectedCount with the hidingNum carried by this
                    // state.
                    fragment.updateItemCount(fragment.lastSelectedCount, state.hidingNum)
                }
                is VaultResult.Empty -> {
                    logger.info("InProgress: ")
                    // Empty, though logged as InProgress, is the state that opens the dialog,
                    // labelled Hide and given lastSelectedCount.
                    fragment.showProgressDialog("Hide", fragment.lastSelectedCount)
                }
                is VaultResult.Complete -> {
                    logger.info("Complete: ${state.message}")
                    // Complete, Error and any other state all end the hide: the progress dialog
                    // closes and the picker leaves (HideAndNavigateCoroutine).
                    fragment.withFragmentActivity(LaunchHideCoroutineLambda(fragment))
                }
                is VaultResult.Error -> {
                    logger.error("Error: ${state.message}")
                    fragment.withFragmentActivity(LaunchHideCoroutineLambda(fragment))
                }
                else -> {
                    logger.error("else state:")
                    fragment.withFragmentActivity(LaunchHideCoroutineLambda(fragment))
                }
            }
        }
    }
}

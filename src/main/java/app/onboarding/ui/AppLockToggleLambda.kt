package app.onboarding.ui

import com.example.applocker.ui.fragments.onboarding.TutorialFragment

/**
 * Flips the lock state of the app at the given position, refreshes that row
 * and updates the lock button.
 */
internal class AppLockToggleLambda(
    private val fragment: TutorialFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = fragment.adapter ?: return
        val list = adapter.apps ?: return
        // Positions outside the list are ignored, so a click that arrives after the list has
        // shrunk does nothing.
        if (position < 0 || position >= list.size) return
        val app = list[position]
        app.isLocked = !app.isLocked
        fragment.adapter?.notifyItemChanged(position)
        TutorialFragment.updateLockButton(fragment)
        }
}

/*
 * Runs one of three deferred actions, chosen by an integer action id, with three untyped slots
 * whose types depend on that id. Id 0 forwards an event code, a source key and optional event data
 * to the listener of a Forwarder's owner. Id 1 builds and shows a spotlight around a dashboard
 * view and then wires the overlay's click handlers. Every other id hands the slots to t_2.g, and
 * the casts at the top of each branch fix what a poster must supply.
 */
package app.billing

import android.app.Activity
import android.graphics.PointF
import android.os.Build
import android.util.DisplayMetrics
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import colors.ContextColors
import com.android.billingclient.api.BillingResult
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.my.tracker.obfuscated.t_2
import app.dashboard.DashboardListFragment
import app.dashboard.LockSpotlightListener
import app.dashboard.NoOpSpotlightLambda
import dashboard.SpotInfoClickLambda
import app.dashboard.SpotlightDeleteAction
import app.dashboard.SpotlightGotItLambda
import app.dialogs.AppHelper
import holders.SpotlightHolder
import listeners.SpotlightDismissListener
import logging.AppLogger
import media.EventData
import media.Source
import ui.effect.RoundRectTrail
import spotlight.SpotlightTarget
import spotlight.SpotlightView

class DispatchRunnable(
  val action: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
) : Runnable {
  // Runs one of several posted tasks, selected by the action id
  override fun run() {
    when (action) {
      0 -> {
        val receiver = first as EventSourceList.Forwarder
        // The Pair carries the event code in first and the source key in second.
        val payload = second as Pair<Int, Source.Key>
        val eventData = third as EventData?
        receiver.owner.eventListener.onEvent(payload.first, payload.second, eventData)
      }
      1 -> {
        // A null view makes action 1 do nothing at all.
        val handleLockSpotlight2 = first as View?
        val activity = second as Activity
        val dashboardContext = third as DashboardListFragment
        if (handleLockSpotlight2 != null) {
          AppLogger.logger.debug("handleLockSpotlight : CALLED 2")
          val targetList = ArrayList<SpotlightTarget>()
          val parent = FrameLayout(activity)
          val layoutInflater = dashboardContext.layoutInflater
          // Devices above API 28 get layout_target_spotlight, and API 28 and below get
          // layout_target_spotlight_down.
          val layoutRes = if (Build.VERSION.SDK_INT > 28) R.layout.layout_target_spotlight
          else R.layout.layout_target_spotlight_down
          // Inflating with a root attaches the layout to the throwaway FrameLayout and returns
          // that FrameLayout, so overlay is the parent that the findViewById calls below search.
          val overlay = layoutInflater.inflate(layoutRes, parent)

          val displayMetrics = DisplayMetrics()
          activity.windowManager.getDefaultDisplay().getMetrics(displayMetrics)
          // The width is the screen width minus 15dp; at density 2.0 this gives 1080 - 30 = 1050 px.
          val spotlightWidth = displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, activity.resources.displayMetrics).toInt()
          // 70dp converted to pixels gives 140 px at density 2.0, and this is passed to
          // RoundRectTrail along with the width.
          val dimensionPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, activity.resources.displayMetrics).toInt()
          val spotlightTargetBuilder = SpotlightTarget.SpotlightTargetBuilder()
          var location = IntArray(2)
          handleLockSpotlight2.getLocationInWindow(location)
          // The anchor is the view's centre in window coordinates, so a 200 by 100 px view at (40,
          // 300) gives (140, 350).
          spotlightTargetBuilder.anchor = PointF(location[0] + (handleLockSpotlight2.width / 2.0f), location[1] + (handleLockSpotlight2.height / 2.0f))
          val roundRectTrail = RoundRectTrail(dimensionPixelSize, spotlightWidth)
          spotlightTargetBuilder.shape = roundRectTrail
          // The builder's padding is passed unchanged, and the also block stores the overlay on
          // the builder while it is handed to the target.
          val target = SpotlightTarget(spotlightTargetBuilder.anchor, spotlightTargetBuilder.shape, spotlightTargetBuilder.padding, overlay.also { spotlightTargetBuilder.overlay = it }, LockSpotlightListener(dashboardContext))
          targetList.add(target)
          // Any exception while building or showing is only printed, so the preference flag, the
          // market event and the click handlers below run even when show() failed.
          try {
            val spotlightViewBuilder = SpotlightView.SpotlightViewBuilder(activity)
            spotlightViewBuilder.setTargets(targetList)
            val builderContext = spotlightViewBuilder.context
            spotlightViewBuilder.backgroundColor = ContextColors.getColor(builderContext, R.color.spotlightBackground)
            spotlightViewBuilder.duration = 400
            val decelerateInterpolator = DecelerateInterpolator(2.0f)
            spotlightViewBuilder.interpolator = decelerateInterpolator
            spotlightViewBuilder.listener = SpotlightDismissListener()
            // The spotlight is stored before it is shown
            val spotlight = spotlightViewBuilder.build()
            SpotlightHolder.spotlight = spotlight
            spotlight.show()
          } catch (e: Exception) {
            e.printStackTrace()
          }
          dashboardContext.preferences().putBoolean("isSpotLightShown", true)
          AppLogger.logger.debug("handleLockSpotlight : is spotlight = true")
          AppHelper.logMarketEvent("M_spotlight_shown", "M_spotlight_shown")
          AppHelper.setOnClickAction(overlay.findViewById<View>(R.id.got_it_btn), SpotlightGotItLambda)
          AppHelper.setOnClickAction(overlay.findViewById<View>(R.id.cl_spot_info), SpotInfoClickLambda)
          AppHelper.setOnClickAction(overlay.findViewById<View>(R.id.ll_top), NoOpSpotlightLambda)
          AppHelper.setOnClickAction(overlay.findViewById<View>(R.id.ll_mid), SpotlightDeleteAction(dashboardContext))
        }
      }
      else -> {
        // Nullable casts let null slots through, but a non-null value of another type throws
        // ClassCastException.
        t_2.g(first as t_2?, second as BillingResult?, third as List<Nothing>?)
      }
    }
  }
}

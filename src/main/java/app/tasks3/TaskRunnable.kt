package app.tasks3

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.room.e_2
import androidx.room.`e_2$a`
import androidx.room.`e_2$b`

import app.links.LinkOpenListener
import app.links.LinkOpener
import app.links.LinkResolver
import app.links.LinkTarget
import app.loader.UriLoader
import app.support.ViewActionRunnable
import app.permission2.PermissionBottomSheetFragment
import app.util.MessageHelper

import com.applovin.impl.h4_2
import com.applovin.impl.wq

import java.util.Arrays

/** Runs one of several small deferred callbacks, selected by [type]. */
class TaskRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Any code above 6 falls to the last branch, which expects a Context and a String.
     */
    override fun run() {
        val bottomSheet: PermissionBottomSheetFragment
        when (type) {
            0 -> {
                val first1 = first as CameraManagerCompat.AvailabilityCallbackExecutorWrapper
                val second1 = second as String
                first1.callback.onCameraUnavailable(second1)
            }

            1 -> {
                val first1 = first as UriLoader.Request
                val second1 = second as Uri
                // The pending flag is cleared before load starts, so the request no longer counts
                // as waiting once loading begins.
                first1.pending = false
                first1.load(second1)
            }

            2 -> {
                val first1 = first as e_2
                val second1 = second as Array<String>
                `e_2$b`.b
                val invalidationTracker = first1.b
                // Arrays.copyOf gives the observers their own array, so they never share the
                // caller's array.
                val tables = Arrays.copyOf(second1, second1.size)
                // The loop holds the map's lock so entries cannot be added or removed during it.
                // Observer callbacks therefore run while that lock is held.
                synchronized(invalidationTracker.k) {
                    for ((key, value) in invalidationTracker.k) {
                        // Observers of the multi-instance client itself are skipped.
                        if (key !is `e_2$a`) {
                            value.b(tables)
                        }
                    }
                }
            }

            3 -> {
                val first1 = first as h4_2?
                val second1 = second as Activity?
                h4_2.a(first1, second1)
            }

            4 -> {
                wq.a_2.b(first as wq.a_2?, second as String?)
            }

            5 -> {
                val view = first as View
                bottomSheet = second as PermissionBottomSheetFragment
                try {
                    // The bottom-sheet action is posted to the view's queue rather than run here.
                    view.post(
                        ViewActionRunnable(
                            view = bottomSheet, type = 4
                        )
                    )
                } catch (e: IllegalStateException) {
                    // Every exception from posting is only logged with its message, so this
                    // callback never throws.
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                } catch (e: RuntimeException) {
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                } catch (e: Exception) {
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                }
            }

            6 -> {
                val first1 = first as LinkResolver
                val second1 = second as String
                val task = first1.listener
                // A cleared listener means the result was already handled, so later results for
                // this resolver are dropped.
                if (task != null) {
                    val openListener = task as LinkOpenListener
                    val target: LinkTarget
                    val context: Context
                    target = openListener.target
                    context = openListener.context
                    // A null or empty link opens nothing, but the target and listener are still
                    // released below.
                    if (!TextUtils.isEmpty(second1)) {
                        val action =
                            if (LinkResolver.isDirectLink(second1)) LinkOpener.DirectLinkAction(
                                target, second1
                            ) else LinkOpener.FallbackLinkAction(target, second1)
                        action.open(context)
                    }
                    // Clearing both the pending target and the listener makes each resolver
                    // deliver at most one result.
                    LinkOpener.pendingTargets.remove(target)
                    first1.listener = null
                }
            }

            else -> {
                MessageHelper.show(first as Context, second as String)
            }
        }
    }
}

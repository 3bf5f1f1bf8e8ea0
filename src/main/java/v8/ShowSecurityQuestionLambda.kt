/*
 * Applies the status bar colors from applyStatusBarColors to whichever activity it is given.
 */
package v8

import android.app.Activity
import com.example.applocker.ui.fragments.securityQauestion.applyStatusBarColors

object ShowSecurityQuestionLambda : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.applyStatusBarColors()
    }
}

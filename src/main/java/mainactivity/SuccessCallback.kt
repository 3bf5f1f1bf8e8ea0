/*
 * Adapts a MainActivity.UpdateCheckCallback to a Play services OnSuccessListener, passing each
 * result, possibly null, through unchanged.
 */
package mainactivity

import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(val callback: MainActivity.UpdateCheckCallback) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}

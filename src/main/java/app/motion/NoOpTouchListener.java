/*
 * Touch listener that never consumes an event, because onTouch always returns false.
 */
package app.motion;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

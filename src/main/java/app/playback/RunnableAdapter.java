/*
 * Holds one object for two roles. c casts it to w0_2 and calls its n method, while invoke only
 * casts its argument to PlayerListener and dereferences it.
 */
package app.playback;

import com.my.target.c3_2;
import com.my.target.w0_2;

import util.ListenerList;

public final class RunnableAdapter implements ListenerList.ResultListener, c3_2.a_2 {
    public final Object target;
    @Override
    public void c() {
        w0_2 w = (w0_2) target;
        w.n();
    }

    @Override
    public void invoke(Object t) {
        PlayerListener listener = (PlayerListener) t;
        listener.getClass();
    }

    public RunnableAdapter(Object object) {
        this.target = object;
    }
}

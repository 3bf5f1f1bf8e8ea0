/*
 * One target object serves three callback roles, and each role casts it to a different type, so
 * only the role matching what was stored can run. invoke uses type: a nonzero type passes target
 * as an AnalyticsListener.EventTime to AnalyticsListener.A, while 0 only dereferences a
 * PlayerListener. a treats target as b3_2 and lets value choose which object to dereference. then
 * passes target as FirebaseRemoteConfig and the result as Void to FirebaseRemoteConfig.f.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.my.target.b3_2;
import com.my.target.c1_2;
import com.my.target.z0_2;

import util.ListenerList;

public final class ListenerAdapter implements ListenerList.ResultListener, ListenerSet.Event, SuccessContinuation, z0_2.b_2 {
    public final int type; public final Object target;

    public ListenerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a(boolean value) {
        b3_2 owner = (b3_2) target;
        if (value) {
            ((c1_2.a_2) owner.j).b.getClass();
        } else {
            owner.getClass();
        }
    }
    @Override
    public void invoke(Object value) {
        if (type != 0) {
            AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) target;
            ((AnalyticsListener) value).A(eventTime);
        } else {
            ((PlayerListener) value).getClass();
        }
    }
    @Override
    public Task then(Object result) {
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) target, (Void) result);
    }

}

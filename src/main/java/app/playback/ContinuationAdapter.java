/*
 * Wraps three untyped values for two callback roles. As a ResultListener, invoke only casts its
 * argument to PlayerListener and dereferences it. As a Continuation, then casts first to
 * FirebaseRemoteConfig and second and third to Task, and passes them with the finished task to
 * FirebaseRemoteConfig.g, so the constructor order must match.
 */
package app.playback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import util.ListenerList;

public final class ContinuationAdapter implements ListenerList.ResultListener, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;
    @Override
    public void invoke(Object t) {
        ((PlayerListener) t).getClass();
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) first;
        Task t1 = (Task) second;
        Task t2 = (Task) third;
        return FirebaseRemoteConfig.g(config, t1, t2, task);
    }

    public ContinuationAdapter(Object a, Object b, Object c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }
}

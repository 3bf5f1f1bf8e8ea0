package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for item_all_apps: one app row of the tutorial list. */
public final class ItemAllAppsBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView lockApp;

    private ItemAllAppsBinding(@NonNull View rootView) {
        this.root = (LinearLayout) rootView;
        this.linearLayout = find(R.id.linearLayout, rootView);
        this.appIcon = find(R.id.appIcon, rootView);
        this.appName = find(R.id.appName, rootView);
        this.subtitle = find(R.id.subtitle, rootView);
        this.lockApp = find(R.id.lockApp, rootView);
    }

    @NonNull
    public static ItemAllAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_all_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllAppsBinding bind(@NonNull View rootView) {
        return new ItemAllAppsBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

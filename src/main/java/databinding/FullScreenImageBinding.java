package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** View binding for fragment_full_screen_image: the intruder photo pager and its actions. */
public final class FullScreenImageBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView backBtn;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final TextView shareBtn;

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView time;

    private FullScreenImageBinding(@NonNull View rootView) {
        this.root = (ConstraintLayout) rootView;
        this.viewPager = find(R.id.view_pager, rootView);
        this.backBtn = find(R.id.back_btn, rootView);
        this.deleteBtn = find(R.id.delete_btn, rootView);
        this.shareBtn = find(R.id.share_btn, rootView);
        this.appName = find(R.id.app_name, rootView);
        this.userImage = find(R.id.user_image, rootView);
        this.date = find(R.id.date, rootView);
        this.time = find(R.id.time, rootView);
    }

    @NonNull
    public static FullScreenImageBinding bind(@NonNull View rootView) {
        return new FullScreenImageBinding(rootView);
    }

    private static <T extends View> T find(int id, View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}

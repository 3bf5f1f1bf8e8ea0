package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

/**
 * Binding of the overlay lock window's header (popup_lock_header): status text, PIN dots, the
 * stubs for the PIN pad or pattern view, and the banner container.
 */
public final class SearchLockAction {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final TextView pinStatusText;

    @NonNull
    public final ConstraintLayout dotsContainer;

    @NonNull
    public final RelativeLayout dot1;

    @NonNull
    public final RelativeLayout dot2;

    @NonNull
    public final RelativeLayout dot3;

    @NonNull
    public final RelativeLayout dot4;

    @NonNull
    public final ViewStub keyPinStub;

    @NonNull
    public final ViewStub keyPadStub;

    @NonNull
    public final LinearLayout lockScreenMessageLayout;

    @NonNull
    public final TextView lockScreenMessageText;

    public SearchLockAction(@NonNull ConstraintLayout root, @NonNull LinearLayout adContainer,
            @NonNull TextView pinStatusText, @NonNull ConstraintLayout dotsContainer,
            @NonNull RelativeLayout dot1, @NonNull RelativeLayout dot2, @NonNull RelativeLayout dot3,
            @NonNull RelativeLayout dot4, @NonNull ViewStub keyPinStub, @NonNull ViewStub keyPadStub,
            @NonNull LinearLayout lockScreenMessageLayout, @NonNull TextView lockScreenMessageText) {
        this.root = root;
        this.adContainer = adContainer;
        this.pinStatusText = pinStatusText;
        this.dotsContainer = dotsContainer;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.keyPinStub = keyPinStub;
        this.keyPadStub = keyPadStub;
        this.lockScreenMessageLayout = lockScreenMessageLayout;
        this.lockScreenMessageText = lockScreenMessageText;
    }

    @NonNull
    public static SearchLockAction bind(@NonNull View rootView) {
        return new SearchLockAction((ConstraintLayout) rootView,
                LoadingBinding.req(R.id.adContainer, rootView),
                LoadingBinding.req(R.id.pin_status_text, rootView),
                LoadingBinding.req(R.id.dots_container, rootView),
                LoadingBinding.req(R.id.dot1, rootView),
                LoadingBinding.req(R.id.dot2, rootView),
                LoadingBinding.req(R.id.dot3, rootView),
                LoadingBinding.req(R.id.dot4, rootView),
                LoadingBinding.req(R.id.KeyPinViewStub, rootView),
                LoadingBinding.req(R.id.keyPadViewStub, rootView),
                LoadingBinding.req(R.id.lockScreenMessagePattern, rootView),
                LoadingBinding.req(R.id.tvlockScreenMessage, rootView));
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * Views of activity_lock_screen: the background, the lock content (mainLockLayout), the lockout
 * countdown, the reset-fragment container and the fake error screen.
 */
public final class LockScreenBinding {

  @NonNull public final FrameLayout root;
  @NonNull public final View lockScreenBackground;
  @NonNull public final View dimDisableBackground;
  @NonNull public final TextView hintText;
  @NonNull public final ProgressBar timerProgressBar;
  @NonNull public final FrameLayout mResetFragmentContainer;
  @NonNull public final FrameLayout fakeErrorLayout;
  @NonNull public final TextView fakeErrorButton;
  @NonNull public final MainLockLayout mainLockLayout;

  private LockScreenBinding(@NonNull FrameLayout root) {
    this.root = root;
    lockScreenBackground = ViewFinder.requireViewById(R.id.lockScreenBackground, root);
    dimDisableBackground = ViewFinder.requireViewById(R.id.dimDisableBackground, root);
    hintText = (TextView) ViewFinder.requireViewById(R.id.hintText, root);
    timerProgressBar = (ProgressBar) ViewFinder.requireViewById(R.id.timerProgressBar, root);
    mResetFragmentContainer = (FrameLayout) ViewFinder.requireViewById(R.id.mResetFragmentContainer, root);
    fakeErrorLayout = (FrameLayout) ViewFinder.requireViewById(R.id.cl_fake_error, root);
    fakeErrorButton = (TextView) ViewFinder.requireViewById(R.id.fakeErrorButton, root);
    mainLockLayout = new MainLockLayout(root);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return new LockScreenBinding((FrameLayout) inflater.inflate(R.layout.activity_lock_screen, null, false));
  }

  /** The PIN/pattern area: status text, dots, the two key stubs, the message and the banner. */
  public static final class MainLockLayout {
    @NonNull public final LinearLayout lockContentLayout;
    @NonNull public final ViewStub KeyPinViewStub;
    @NonNull public final ViewStub keyPadStub;
    @NonNull public final ConstraintLayout dotsContainer;
    @NonNull public final View dotOne;
    @NonNull public final View dotTwo;
    @NonNull public final View dotThree;
    @NonNull public final View dotFour;
    @NonNull public final TextView pinStatusText;
    @NonNull public final LinearLayout lockScreenMessageLayout;
    @NonNull public final TextView lockScreenMessageText;
    @NonNull public final TextView parentLockPasswordText;
    @NonNull public final FrameLayout bannerContainer;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageView logoThemeBg;
    @NonNull public final ImageView imgBottom;
    @NonNull public final WrongToast wrongToast;

    MainLockLayout(@NonNull View root) {
      lockContentLayout = (LinearLayout) ViewFinder.requireViewById(R.id.lockContentLayout, root);
      KeyPinViewStub = (ViewStub) ViewFinder.requireViewById(R.id.KeyPinViewStub, root);
      keyPadStub = (ViewStub) ViewFinder.requireViewById(R.id.keyPadViewStub, root);
      dotsContainer = (ConstraintLayout) ViewFinder.requireViewById(R.id.dots_container, root);
      dotOne = ViewFinder.requireViewById(R.id.dotOne, root);
      dotTwo = ViewFinder.requireViewById(R.id.dotTwo, root);
      dotThree = ViewFinder.requireViewById(R.id.dotThree, root);
      dotFour = ViewFinder.requireViewById(R.id.dotFour, root);
      pinStatusText = (TextView) ViewFinder.requireViewById(R.id.pin_status_text, root);
      lockScreenMessageLayout = (LinearLayout) ViewFinder.requireViewById(R.id.lockScreenMessagePattern, root);
      lockScreenMessageText = (TextView) ViewFinder.requireViewById(R.id.tvlockScreenMessage, root);
      parentLockPasswordText = (TextView) ViewFinder.requireViewById(R.id.forgot_password, root);
      bannerContainer = (FrameLayout) ViewFinder.requireViewById(R.id.adContainer, root);
      imageView = (ImageView) ViewFinder.requireViewById(R.id.imageView, root);
      logoThemeBg = (ImageView) ViewFinder.requireViewById(R.id.logoThemeBg, root);
      imgBottom = (ImageView) ViewFinder.requireViewById(R.id.imgBottom, root);
      wrongToast = new WrongToast((ConstraintLayout) ViewFinder.requireViewById(R.id.wrongToast, root));
    }
  }

  /** The red error banner shown under the dots after a wrong entry. */
  public static final class WrongToast {
    @NonNull public final ConstraintLayout errorView;
    @NonNull public final TextView errorText;

    WrongToast(@NonNull ConstraintLayout errorView) {
      this.errorView = errorView;
      errorText = (TextView) ViewFinder.requireViewById(R.id.tv_error_message, errorView);
    }
  }
}

/*
 * Binds an already-inflated lock screen tree to typed fields: four dot views and their container,
 * two ViewStubs, status and message texts, images, an ad container and a nested binding for the
 * wrongToast view. bind walks twenty-one ids in a fixed nested order. Each lookup must return
 * non-null before the next runs, and the first null stops the walk and throws a
 * NullPointerException naming that id. Five of those ids are checked but not stored, so the layout
 * must contain them even though no field exposes them. Each call builds a new binding and shares
 * no state.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import util.ViewFinder;

public final class LockScreenBinding2
{
  @NonNull
  public final LinearLayout adContainer;
  
  /**
   * dot1 through dot4 are four separately required RelativeLayouts with no collection over them,
   * so code working per dot must name each field.
   */
  @NonNull
  public final RelativeLayout dot1;
  
  @NonNull
  public final RelativeLayout dot2;
  
  @NonNull
  public final RelativeLayout dot3;
  
  @NonNull
  public final RelativeLayout dot4;
  
  @NonNull
  public final ConstraintLayout dotsContainer;
  
  @NonNull
  public final TextView forgotPassword;
  
  @NonNull
  public final ImageView imageView;
  
  @NonNull
  public final ImageView imgBottom;
  
  /**
   * Like keyPinStub, this field holds the ViewStub itself, not its content. After ViewStub.inflate
   * the stub leaves the hierarchy, and the inflated view must be taken from that call's return
   * value.
   */
  @NonNull
  public final ViewStub keyPadStub;
  
  @NonNull
  public final ViewStub keyPinStub;
  
  @NonNull
  public final LinearLayout lockScreenMessageLayout;
  
  @NonNull
  public final TextView lockScreenMessageText;
  
  @NonNull
  public final ConstraintLayout lockScreenRoot;
  
  @NonNull
  public final ImageView logoThemeBg;
  
  @NonNull
  public final TextView pinStatusText;
  
  /**
   * Nested binding that bind builds from the plain view found under wrongToast.
   */
  @NonNull
  public final InfoViewBinding wrongToast;
  
  /**
   * Parameters are matched by position and their order differs from the field order: keyPinStub
   * comes first and lockScreenRoot twelfth. pinStatusText and lockScreenMessageText are adjacent
   * TextViews, so swapping them would compile yet cross the two fields.
   */
  public LockScreenBinding2(@NonNull ViewStub keyPinStub, @NonNull LinearLayout adContainer, @NonNull RelativeLayout dot1, @NonNull RelativeLayout dot2, @NonNull RelativeLayout dot3, @NonNull RelativeLayout dot4, @NonNull ConstraintLayout dotsContainer, @NonNull TextView forgotPassword, @NonNull ImageView imageView, @NonNull ImageView imgBottom, @NonNull ViewStub keyPadStub, @NonNull ConstraintLayout lockScreenRoot, @NonNull LinearLayout lockScreenMessageLayout, @NonNull ImageView logoThemeBg, @NonNull TextView pinStatusText, @NonNull TextView lockScreenMessageText, @NonNull InfoViewBinding wrongToast)
  {
    this.keyPinStub = keyPinStub;
    this.adContainer = adContainer;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dotsContainer = dotsContainer;
    this.forgotPassword = forgotPassword;
    this.imageView = imageView;
    this.imgBottom = imgBottom;
    this.keyPadStub = keyPadStub;
    this.lockScreenRoot = lockScreenRoot;
    this.lockScreenMessageLayout = lockScreenMessageLayout;
    this.logoThemeBg = logoThemeBg;
    this.pinStatusText = pinStatusText;
    this.lockScreenMessageText = lockScreenMessageText;
    this.wrongToast = wrongToast;
  }
  
  @NonNull
  public static LockScreenBinding2 bind(@NonNull View rootView)
  {
    // The single variable i always holds the id currently being looked up, so the failure path
    // after the nest can name it.
    int i = R.id.KeyPinViewStub;
    ViewStub keyPinStub = (ViewStub)ViewFinder.findChildViewById(i, rootView);
    if (keyPinStub != null)
    {
      i = R.id.adContainer;
      LinearLayout adContainer = (LinearLayout)ViewFinder.findChildViewById(i, rootView);
      if (adContainer != null)
      {
        i = R.id.bottomlayout;
        // bottomlayout, btnThemeOpen, consProfile and container are checked only for presence.
        // Their results are dropped, but a missing one still aborts bind.
        if ((ConstraintLayout)ViewFinder.findChildViewById(i, rootView) != null)
        {
          i = R.id.btnThemeOpen;
          if ((ImageView)ViewFinder.findChildViewById(i, rootView) != null)
          {
            i = R.id.consProfile;
            if ((ConstraintLayout)ViewFinder.findChildViewById(i, rootView) != null)
            {
              i = R.id.container;
              if ((ConstraintLayout)ViewFinder.findChildViewById(i, rootView) != null)
              {
                i = R.id.dot1;
                RelativeLayout dot1 = (RelativeLayout)ViewFinder.findChildViewById(i, rootView);
                if (dot1 != null)
                {
                  i = R.id.dot2;
                  RelativeLayout dot2 = (RelativeLayout)ViewFinder.findChildViewById(i, rootView);
                  if (dot2 != null)
                  {
                    i = R.id.dot3;
                    RelativeLayout dot3 = (RelativeLayout)ViewFinder.findChildViewById(i, rootView);
                    if (dot3 != null)
                    {
                      i = R.id.dot4;
                      RelativeLayout dot4 = (RelativeLayout)ViewFinder.findChildViewById(i, rootView);
                      if (dot4 != null)
                      {
                        i = R.id.dots_container;
                        ConstraintLayout dotsContainer = (ConstraintLayout)ViewFinder.findChildViewById(i, rootView);
                        if (dotsContainer != null)
                        {
                          i = R.id.forgot_password;
                          TextView forgotPassword = (TextView)ViewFinder.findChildViewById(i, rootView);
                          if (forgotPassword != null)
                          {
                            // This id is read from com.applovin.mediation.R.id rather than the
                            // app's R, so the layout's view must carry the value that class holds.
                            i = com.applovin.mediation.R.id.imageView;
                            ImageView imageView = (ImageView)ViewFinder.findChildViewById(i, rootView);
                            if (imageView != null)
                            {
                              i = R.id.imgBottom;
                              ImageView imgBottom = (ImageView)ViewFinder.findChildViewById(i, rootView);
                              if (imgBottom != null)
                              {
                                i = R.id.keyPadViewStub;
                                ViewStub keyPadStub = (ViewStub)ViewFinder.findChildViewById(i, rootView);
                                if (keyPadStub != null)
                                {
                                  // The root cast runs only after fifteen lookups succeed, so a
                                  // missing earlier view is reported by id before any
                                  // ClassCastException from a root that is not a ConstraintLayout.
                                  ConstraintLayout lockScreenRoot = (ConstraintLayout)rootView;
                                  i = R.id.lockScreenMessagePattern;
                                  LinearLayout lockScreenMessageLayout = (LinearLayout)ViewFinder.findChildViewById(i, rootView);
                                  if (lockScreenMessageLayout != null)
                                  {
                                    i = R.id.logoThemeBg;
                                    ImageView logoThemeBg = (ImageView)ViewFinder.findChildViewById(i, rootView);
                                    if (logoThemeBg != null)
                                    {
                                      i = R.id.pin_status_text;
                                      TextView pinStatusText = (TextView)ViewFinder.findChildViewById(i, rootView);
                                      if (pinStatusText != null)
                                      {
                                        i = R.id.tvlockScreenMessage;
                                        TextView lockScreenMessageText = (TextView)ViewFinder.findChildViewById(i, rootView);
                                        if (lockScreenMessageText != null)
                                        {
                                          i = R.id.upperlayout;
                                          // upperlayout is required like the four presence-only
                                          // ids above but is not kept.
                                          if ((ConstraintLayout)ViewFinder.findChildViewById(i, rootView) != null)
                                          {
                                            i = R.id.wrongToast;
                                            View wrongToastView = ViewFinder.findChildViewById(i, rootView);
                                            if (wrongToastView != null)
                                            {
                                              // Any exception thrown inside InfoViewBinding.bind
                                              // propagates out of this method unchanged, outside
                                              // the id-naming message below.
                                              InfoViewBinding wrongToast = InfoViewBinding.bind(wrongToastView);
                                              return new LockScreenBinding2(keyPinStub, adContainer, dot1, dot2, dot3, dot4, dotsContainer, forgotPassword, imageView, imgBottom, keyPadStub, lockScreenRoot, lockScreenMessageLayout, logoThemeBg, pinStatusText, lockScreenMessageText, wrongToast);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every id through dot2 is found but dot3 is absent, i equals R.id.dot3 here. The
    // message then ends with that id's full name, in package:id/dot3 form.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

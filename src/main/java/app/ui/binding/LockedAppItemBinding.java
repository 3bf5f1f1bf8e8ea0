package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class LockedAppItemBinding
{
  @NonNull
  public final ImageView appIcon;
  
  @NonNull
  public final TextView appName;
  
  @NonNull
  public final View divider;
  
  @NonNull
  public final ImageView lockIcon;
  
  @NonNull
  public final ImageView notificationLockButton;
  
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final TextView subtitle;

  /** The row's root view (rootLayout). */
  @NonNull
  public final ConstraintLayout root;
  
  public LockedAppItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView appIcon, @NonNull ImageView lockIcon, @NonNull TextView appName, @NonNull View divider, @NonNull ImageView notificationLockButton, @NonNull TextView subtitle)
  {
    this.rootLayout = rootLayout;
    this.root = rootLayout;
    this.appIcon = appIcon;
    this.lockIcon = lockIcon;
    this.appName = appName;
    this.divider = divider;
    this.notificationLockButton = notificationLockButton;
    this.subtitle = subtitle;
  }
  
  /**
   * Inflates list_layout_locked with attachToRoot false. parent, if given, supplies layout params,
   * but the view is not added to it; the caller must attach the view. All six child ids are
   * required, and the first one missing throws.
   */
  @NonNull
  public static LockedAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    LockedAppItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static LockedAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent)
  {
    View view = inflater.inflate(R.layout.list_layout_locked, parent, false);
    int i = R.id.App_icon;
    ImageView imageView1 = (ImageView)ViewFinder.findChildViewById(i, view);
    if (imageView1 != null)
    {
      i = R.id.Lock_app;
      ImageView imageView2 = (ImageView)ViewFinder.findChildViewById(i, view);
      if (imageView2 != null)
      {
        i = R.id.app_name;
        TextView textView = (TextView)ViewFinder.findChildViewById(i, view);
        if (textView != null)
        {
          i = R.id.bg_divider;
          View view1 = ViewFinder.findChildViewById(i, view);
          if (view1 != null)
          {
            i = R.id.notification_lock_btn;
            ImageView imageView3 = (ImageView)ViewFinder.findChildViewById(i, view);
            if (imageView3 != null)
            {
              i = R.id.subtitle;
              TextView textView1 = (TextView)ViewFinder.findChildViewById(i, view);
              if (textView1 != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws
                // ClassCastException. lockIcon comes from Lock_app and notificationLockButton from
                // notification_lock_btn.
                return new LockedAppItemBinding((ConstraintLayout)view, imageView1, imageView2, textView, view1, imageView3, textView1);
              }
            }
          }
        }
      }
    }
    // i holds the id being looked up when the chain stopped, so the message names the first
    // missing view. Earlier ids in the chain were all found.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

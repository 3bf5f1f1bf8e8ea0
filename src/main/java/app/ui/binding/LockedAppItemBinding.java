/*
 * Inflates list_layout_locked, a row holding an app icon, a lock icon, a name, a subtitle, a
 * divider and a notification-lock ImageView, and binds it in two steps. The two-argument inflate
 * builds the binding detached, and the three-argument one adds the root to the parent when
 * attachToParent is true. Six child lookups run in a fixed nested order, each needing a non-null
 * result before the next. The first missing one becomes a NullPointerException naming its id.
 */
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
    // root and rootLayout get the same object, so the addView in the three-argument inflate adds
    // exactly the view rootLayout names.
    this.root = rootLayout;
    this.appIcon = appIcon;
    this.lockIcon = lockIcon;
    this.appName = appName;
    this.divider = divider;
    this.notificationLockButton = notificationLockButton;
    this.subtitle = subtitle;
  }
  
  @NonNull
  public static LockedAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // parent is passed through so its layout params are used while inflating, but the view is not
    // attached there; attaching happens only in the branch below.
    LockedAppItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static LockedAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent)
  {
    // The row's top element must be a ConstraintLayout, and it is cast only after all six children
    // are found.
    View view = inflater.inflate(R.layout.list_layout_locked, parent, false);
    int id = R.id.App_icon;
    ImageView appIcon = (ImageView)ViewFinder.findChildViewById(id, view);
    if (appIcon != null)
    {
      id = R.id.Lock_app;
      ImageView lockIcon = (ImageView)ViewFinder.findChildViewById(id, view);
      if (lockIcon != null)
      {
        id = R.id.app_name;
        TextView appName = (TextView)ViewFinder.findChildViewById(id, view);
        if (appName != null)
        {
          id = R.id.bg_divider;
          // divider is held as a plain View, so the bg_divider element may be of any view type.
          View divider = ViewFinder.findChildViewById(id, view);
          if (divider != null)
          {
            id = R.id.notification_lock_btn;
            ImageView notificationLockButton = (ImageView)ViewFinder.findChildViewById(id, view);
            if (notificationLockButton != null)
            {
              id = R.id.subtitle;
              TextView subtitle = (TextView)ViewFinder.findChildViewById(id, view);
              if (subtitle != null) {
                return new LockedAppItemBinding((ConstraintLayout)view, appIcon, lockIcon, appName, divider, notificationLockButton, subtitle);
              }
            }
          }
        }
      }
    }
    // id holds the id being looked up when the chain stopped, so the message names the first
    // missing view. Earlier ids in the chain were all found.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

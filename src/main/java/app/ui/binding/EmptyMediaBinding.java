/*
 * Binds an already-inflated tree whose root is a LinearLayout, checking four child ids in order
 * and throwing a NullPointerException that names the first one missing. The add button and the
 * root are each exposed under two field names that refer to the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class EmptyMediaBinding
{
  @NonNull
  public final TextView addMediaButton;
  
  @NonNull
  public final ImageView image;
  
  @NonNull
  public final LinearLayout layout;
  
  @NonNull
  public final TextView title;
  
  public EmptyMediaBinding(@NonNull TextView addMediaButton, @NonNull LinearLayout layout, @NonNull ImageView image, @NonNull TextView title)
  {
    this.addMediaButton = addMediaButton;
    this.layout = layout;
    this.image = image;
    this.title = title;
    // These aliases are assigned the very same objects as addMediaButton and layout, so a listener
    // set through one name is seen through the other.
    this.btnAddMedia = addMediaButton;
    this.emptyLayout = layout;
  }

  /** The vault tabs' names for addMediaButton and layout. */
  @NonNull
  public final TextView btnAddMedia;

  @NonNull
  public final LinearLayout emptyLayout;
  
  @NonNull
  public static EmptyMediaBinding bind(@NonNull View rootView)
  {
    int id = R.id.btnAddMedia;
    TextView addMediaButton = (TextView)ViewFinder.findChildViewById(id, rootView);
    if (addMediaButton != null)
    {
      // The root is cast only after btnAddMedia is found, so a missing button is reported by id
      // first. A root that is not a LinearLayout still fails with ClassCastException.
      LinearLayout layout = (LinearLayout)rootView;
      id = R.id.empty_layout_title;
      // empty_layout_title must exist, but no field keeps it; the title field comes from
      // textView11.
      if ((TextView)ViewFinder.findChildViewById(id, rootView) != null)
      {
        id = R.id.imageView2;
        ImageView image = (ImageView)ViewFinder.findChildViewById(id, rootView);
        if (image != null)
        {
          id = R.id.textView11;
          TextView title = (TextView)ViewFinder.findChildViewById(id, rootView);
          if (title != null) {
            return new EmptyMediaBinding(addMediaButton, layout, image, title);
          }
        }
      }
    }
    // id holds the id being looked up when the chain stopped, so the message names the first
    // missing view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

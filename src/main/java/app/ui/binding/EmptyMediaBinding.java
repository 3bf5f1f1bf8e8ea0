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
    this.btnAddMedia = addMediaButton;
    this.emptyLayout = layout;
  }

  /** The vault tabs' names for addMediaButton and layout. */
  @NonNull
  public final TextView btnAddMedia;

  @NonNull
  public final LinearLayout emptyLayout;
  
  /**
   * Binds an already inflated view. rootView itself must be a LinearLayout, or the cast below
   * throws ClassCastException.
   */
  @NonNull
  public static EmptyMediaBinding bind(@NonNull View rootView)
  {
    int i = R.id.btnAddMedia;
    TextView textView1 = (TextView)ViewFinder.findChildViewById(i, rootView);
    if (textView1 != null)
    {
      LinearLayout linearLayout = (LinearLayout)rootView;
      i = R.id.empty_layout_title;
      // empty_layout_title is required but not kept; the title field is filled from textView11
      // instead.
      if ((TextView)ViewFinder.findChildViewById(i, rootView) != null)
      {
        i = R.id.imageView2;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(i, rootView);
        if (imageView != null)
        {
          i = R.id.textView11;
          TextView textView2 = (TextView)ViewFinder.findChildViewById(i, rootView);
          if (textView2 != null) {
            return new EmptyMediaBinding(textView1, linearLayout, imageView, textView2);
          }
        }
      }
    }
    // i holds the id being looked up when the chain stopped, so the message names the first
    // missing view.
    String str = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
}

/*
 * Inflates dialog_delete with no parent and binds the allow_delete and cancel_delete TextViews.
 * Each id in the chain must be found before the next is tried. The first null result ends the
 * chain with a NullPointerException carrying that id's resource name, and only a fully found chain
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class DialogDeleteBinding
{
  @NonNull
  public final TextView allowDeleteButton;
  
  @NonNull
  public final TextView cancelDeleteButton;
  
  @NonNull
  public final RelativeLayout rootLayout;
  
  public DialogDeleteBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView allowDeleteButton, @NonNull TextView cancelDeleteButton)
  {
    this.rootLayout = rootLayout;
    this.allowDeleteButton = allowDeleteButton;
    this.cancelDeleteButton = cancelDeleteButton;
  }
  
  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater)
  {
    // With a null parent the root's own layout_ attributes are not applied here, and whoever shows
    // the view decides its size.
    View view = inflater.inflate(R.layout.dialog_delete, null, false);
    int id = R.id.allow_delete;
    TextView allowDeleteButton = (TextView)ViewFinder.findChildViewById(id, view);
    if (allowDeleteButton != null)
    {
      id = R.id.cancel_delete;
      TextView cancelDeleteButton = (TextView)ViewFinder.findChildViewById(id, view);
      if (cancelDeleteButton != null)
      {
        id = R.id.permission_message;
        // permission_message and permission_title are checked only for presence and are not kept,
        // yet a layout lacking either still fails here.
        if ((TextView)ViewFinder.findChildViewById(id, view) != null)
        {
          id = R.id.permission_title;
          if ((TextView)ViewFinder.findChildViewById(id, view) != null) {
            return new DialogDeleteBinding((RelativeLayout)view, allowDeleteButton, cancelDeleteButton);
          }
        }
      }
    }
    // id holds the id being looked up when the chain stopped, so the message names the first
    // missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

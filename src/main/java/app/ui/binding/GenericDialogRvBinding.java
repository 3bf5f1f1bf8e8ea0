/*
 * Inflates dialog_generic_with_rv with no parent and binds a title, a description, a
 * ConstraintLayout found under cl_rv_data, a RecyclerView, a separator and apply and cancel
 * TextViews. Seven child ids are looked up in a fixed nested order, and each must be non-null
 * before the next is tried. The first null ends the chain with a NullPointerException naming that
 * id. The root is cast to RelativeLayout only once every child has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class GenericDialogRvBinding
{
  @NonNull
  public final TextView applyButton;
  
  @NonNull
  public final TextView cancelButton;
  
  @NonNull
  public final ConstraintLayout dataContainer;
  
  @NonNull
  public final RecyclerView dataList;
  
  @NonNull
  public final TextView descriptionText;
  
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final View separator;
  
  @NonNull
  public final TextView titleText;
  
  public GenericDialogRvBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout dataContainer, @NonNull RecyclerView dataList, @NonNull TextView applyButton, @NonNull TextView cancelButton, @NonNull TextView descriptionText, @NonNull TextView titleText, @NonNull View separator)
  {
    this.rootLayout = rootLayout;
    this.dataContainer = dataContainer;
    this.dataList = dataList;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.separator = separator;
  }
  
  @NonNull
  public static GenericDialogRvBinding inflate(@NonNull LayoutInflater inflater)
  {
    // A null parent means the root's own layout_ attributes are not applied here, and whoever
    // displays the view decides its size.
    View view = inflater.inflate(R.layout.dialog_generic_with_rv, null, false);
    int id = R.id.cl_rv_data;
    ConstraintLayout dataContainer = (ConstraintLayout)ViewFinder.findChildViewById(id, view);
    if (dataContainer != null)
    {
      id = R.id.rv_data;
      RecyclerView dataList = (RecyclerView)ViewFinder.findChildViewById(id, view);
      if (dataList != null)
      {
        id = R.id.tv_apply_generic;
        TextView applyButton = (TextView)ViewFinder.findChildViewById(id, view);
        if (applyButton != null)
        {
          id = R.id.tv_cancel_generic;
          TextView cancelButton = (TextView)ViewFinder.findChildViewById(id, view);
          if (cancelButton != null)
          {
            id = R.id.tv_generic_description;
            TextView descriptionText = (TextView)ViewFinder.findChildViewById(id, view);
            if (descriptionText != null)
            {
              id = R.id.tv_generic_title;
              TextView titleText = (TextView)ViewFinder.findChildViewById(id, view);
              if (titleText != null)
              {
                id = R.id.view_separator;
                // The separator is kept as a plain View, so any element type under view_separator
                // passes.
                View separator = ViewFinder.findChildViewById(id, view);
                if (separator != null) {
                  return new GenericDialogRvBinding((RelativeLayout)view, dataContainer, dataList, applyButton, cancelButton, descriptionText, titleText, separator);
                }
              }
            }
          }
        }
      }
    }
    // id holds the id being looked up when the chain stopped, so the message names the first
    // missing view.
    String resourceName = view.getResources().getResourceName(id);
    // Example: if cl_rv_data and rv_data are found but tv_apply_generic is missing, id equals
    // R.id.tv_apply_generic. The message then ends with its full resource name, in
    // package:id/tv_apply_generic form.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

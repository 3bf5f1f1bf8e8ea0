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
  
  /**
   * Inflates dialog_generic_with_rv with no parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static GenericDialogRvBinding inflate(@NonNull LayoutInflater inflater)
  {
    View view = inflater.inflate(R.layout.dialog_generic_with_rv, null, false);
    // All seven ids are required and every found view is kept. They are checked in this order, and
    // the first one missing ends the chain.
    int i = R.id.cl_rv_data;
    ConstraintLayout constraintLayout = (ConstraintLayout)ViewFinder.findChildViewById(i, view);
    if (constraintLayout != null)
    {
      i = R.id.rv_data;
      RecyclerView recyclerView = (RecyclerView)ViewFinder.findChildViewById(i, view);
      if (recyclerView != null)
      {
        i = R.id.tv_apply_generic;
        TextView textView1 = (TextView)ViewFinder.findChildViewById(i, view);
        if (textView1 != null)
        {
          i = R.id.tv_cancel_generic;
          TextView textView2 = (TextView)ViewFinder.findChildViewById(i, view);
          if (textView2 != null)
          {
            i = R.id.tv_generic_description;
            TextView textView3 = (TextView)ViewFinder.findChildViewById(i, view);
            if (textView3 != null)
            {
              i = R.id.tv_generic_title;
              TextView textView4 = (TextView)ViewFinder.findChildViewById(i, view);
              if (textView4 != null)
              {
                i = R.id.view_separator;
                View view1 = ViewFinder.findChildViewById(i, view);
                if (view1 != null) {
                  // The inflated root must be a RelativeLayout, or this cast throws
                  // ClassCastException. The arguments follow constructor order, with dataContainer
                  // and dataList before the four texts and separator last.
                  return new GenericDialogRvBinding((RelativeLayout)view, constraintLayout, recyclerView, textView1, textView2, textView3, textView4, view1);
                }
              }
            }
          }
        }
      }
    }
    // i holds the id being looked up when the chain stopped, so the message names the first
    // missing view.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Inflates item_hidden_media and holds its root CardView with the two ImageViews found under
 * leftImage and rightImage, so callers reach them through fields instead of repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * Holder for a card and its two images.
 */
public final class CardItemBinding2
{
  @NonNull
  public final CardView cardView;
  
  @NonNull
  public final ImageView leftImage;
  
  @NonNull
  public final ImageView rightImage;
  
  public CardItemBinding2(@NonNull CardView cardView, @NonNull ImageView leftImage, @NonNull ImageView rightImage)
  {
    this.cardView = cardView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  /** Inflates item_hidden_media, a cell of the vault's photo and video tabs. */
  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Passing parent with attach false lets it supply layout params without adding the view. The
    // view is added below only when attachToParent is true and a parent exists; a null parent
    // returns a detached view.
    View root = inflater.inflate(R.layout.item_hidden_media, parent, false);
    if (attachToParent && parent != null)
    {
      parent.addView(root);
    }
    // The cast requires item_hidden_media's top element to be a CardView.
    return new CardItemBinding2((CardView) root,
        (ImageView) ViewFinder.requireViewById(R.id.leftImage, root),
        (ImageView) ViewFinder.requireViewById(R.id.rightImage, root));
  }
}

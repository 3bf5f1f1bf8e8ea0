package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Plain holder for a card and its two images, filled only through the constructor.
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
}

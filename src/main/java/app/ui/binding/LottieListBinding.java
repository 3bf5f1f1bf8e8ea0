/*
 * Holds a ConstraintLayout root with a Lottie animation, an image, a LinearLayoutCompat container
 * and a RecyclerView. It has no inflate or bind method, so a caller must find each view and pass
 * it to the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieListBinding
{
  @NonNull
  public final LottieAnimationView animationView;
  
  @NonNull
  public final ImageView image;
  
  @NonNull
  public final LinearLayoutCompat linearContainer;
  
  @NonNull
  public final RecyclerView list;
  
  @NonNull
  public final ConstraintLayout rootLayout;
  
  /**
   * Each argument is stored exactly as given, with no check.
   */
  public LottieListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LottieAnimationView animationView, @NonNull LinearLayoutCompat linearContainer, @NonNull RecyclerView list, @NonNull ImageView image)
  {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.linearContainer = linearContainer;
    this.list = list;
    this.image = image;
  }
}

/*
 * Lets an EasingCurve drive Android animations by casting the double that easing.get returns for
 * each input fraction to float.
 */
package app.motion;

import android.view.animation.Interpolator;

import easing.EasingCurve;

public final class InterpolatorAdapter implements Interpolator {
    public final EasingCurve easing;

    public InterpolatorAdapter(EasingCurve easingCurve) {
        this.easing = easingCurve;
    }

    @Override // android.view.animation.Interpolator
    public final float getInterpolation(float input) {
        return (float) this.easing.get(input);
    }
}

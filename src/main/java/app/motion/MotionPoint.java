/*
 * Holds one sampled state of a moving view: its box, easing, alpha, visibility, rotation and
 * custom attributes. A point is filled either by setState plus setBounds, or by the keyframe
 * constructor, which places it between a start point and an end point. setRelativeTo then turns
 * left and top into a radius and an angle around another point, and computeCenter reads them back
 * that way whenever curve is set. Points order by progress, so a list of them can be sorted along
 * the motion.
 */
package app.motion;

import androidx.annotation.NonNull;

import attributes.CustomAttribute;
import callbacks.AttributeTypes;
import easing.EasingCurve;
import math.MathUtils;

import java.util.LinkedHashMap;

public final class MotionPoint implements Comparable {
    /**
     * Visibility code copied from the constraint or keyframe; it stays 0 until one is applied.
     */
    public int visibility = 0;
    /**
     * NaN means no alpha has been supplied; setState overwrites it from the constraint.
     */
    public float alpha = Float.NaN;
    /**
     * Keyframe position as a fraction, framePosition divided by 100, and also copied into
     * progress.
     */
    public float alphaValue;
    public EasingCurve easing;
    /**
     * Stays -1 until setState or the keyframe constructor copies an easing type.
     */
    public int easingType = -1;
    /**
     * When this is non-null, left and top hold a radius and an angle rather than coordinates; see
     * setRelativeTo and computeCenter.
     */
    public MotionCurve curve = null;
    public float height;
    public float width;
    public float left;
    public float top;
    /**
     * NaN lets setRelativeTo derive the angle from the two centers; a number is taken as degrees
     * and used instead.
     */
    public float pathRotate = Float.NaN;
    /**
     * The keyframe constructor stores the layout mode used here: 1, 2 or 0 on the non-arc paths,
     * or the keyframe's positionType on the arc path.
     */
    public int drawMode = 0;
    public double[] pathData = new double[18];
    public double[] pathDataCopy = new double[18];
    /**
     * On the start point passed to the keyframe constructor, -1 selects the positionType switch
     * and any other value selects the arc branch.
     */
    public int pathMotionArc = -1;
    /**
     * Sort key for compareTo; the keyframe constructor sets it to the same fraction as alphaValue.
     */
    public float progress;
    /**
     * Keyed by attribute name; LinkedHashMap keeps insertion order, and a repeated name replaces
     * the earlier value in its original slot.
     */
    public LinkedHashMap<String, CustomAttribute> customAttributes = new LinkedHashMap<>();
    public static String[] ATTRIBUTE_NAMES = {"position", "x", "y", "width", "height", "pathRotate"};

    public MotionPoint() {
    }

    // Two values differ when both are numbers further apart than a small tolerance, or when only one is NaN.
    public static boolean isDifferent(float first, float second) {
        boolean different = false;
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            // Differences of at most 1e-6 count as equal, so 0.5 and 0.5000005 are not different.
            return Math.abs(first - second) > 1.0E-6f;
        }
        if (Float.isNaN(first) != Float.isNaN(second)) {
            different = true;
        }
        return different;
    }

    /**
     * Copies easing, easing type, arc mode, alpha, visibility and path rotation from the given
     * constraint, then adds its custom attributes; entries already in customAttributes stay unless
     * the constraint carries the same name.
     */
    public final void setState(androidx.constraintlayout.widget.b_2.a_2 constraint) {
        EasingCurve easingCurve = EasingCurve.create(constraint.d.d);
        this.easing = easingCurve;
        androidx.constraintlayout.widget.b_2.c_2 motion = constraint.d;
        this.easingType = motion.e;
        this.pathMotionArc = motion.b;
        this.alpha = motion.h;
        this.visibility = motion.f;
        float propertyValue = constraint.c.e;
        this.pathRotate = constraint.e.C;
        for (String str : constraint.g.keySet()) {
            CustomAttribute customAttribute = constraint.g.get(str);
            if (customAttribute != null) {
                int typeOf = AttributeTypes.typeOf(customAttribute.type);
                // Null entries, and attributes whose AttributeTypes.typeOf code is 4, 5 or 7, are
                // left out of customAttributes.
                if (typeOf != 4 && typeOf != 5 && typeOf != 7) {
                    this.customAttributes.put(str, customAttribute);
                }
            }
        }
    }

    /**
     * Stores the box exactly as given, with no truncation, unlike the keyframe constructor.
     */
    public final void setBounds(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Replaces left and top with polar form relative to motionPoint: left becomes the distance
     * between the two box centers and top an angle in radians. The added half pi makes angle 0
     * point straight up, matching computeCenter, which adds sin(angle)·radius to x and subtracts
     * cos(angle)·radius from y. For example, this center lying 10 right of the other's (dx 10, dy
     * 0) gives left 10 and top of half pi. It must run while left and top still hold coordinates,
     * because a second call would read the radius and angle as positions.
     */
    public final void setRelativeTo(MotionCurve motionCurve, MotionPoint motionPoint) {
        double dx = this.width / 2.0f + this.left - motionPoint.left - motionPoint.width / 2.0f;
        double dy = this.height / 2.0f + this.top - motionPoint.top - motionPoint.height / 2.0f;
        this.curve = motionCurve;
        this.left = (float) Math.hypot(dy, dx);
        // A pathRotate given in degrees overrides the direction between the centers;
        // Math.toRadians turns 90 into about 1.571.
        if (Float.isNaN(this.pathRotate)) {
            this.top = (float) (Math.atan2(dy, dx) + 1.5707963267948966d);
        } else {
            this.top = (float) Math.toRadians(this.pathRotate);
        }
    }

    /**
     * Writes the box center into out[offset] and out[offset + 1]. Each code in types picks whether
     * the matching values entry overrides x (1), y (2), width (3) or height (4); other codes are
     * ignored, and values needs at least as many entries as types.
     */
    public final void computeCenter(double time, int[] types, double[] values, float[] out, int offset) {
        float x = this.left;
        float y = this.top;
        float w = this.width;
        float h = this.height;
        for (int index = 0; index < types.length; index++) {
            float value = (float) values[index];
            switch (types[index]) {
                case 1:
                    x = value;
                    break;
                case 2:
                    y = value;
                    break;
                case 3:
                    w = value;
                    break;
                case 4:
                    h = value;
                    break;
            }
        }
        MotionCurve motionCurve = this.curve;
        // With a curve, x and y are the radius and angle set by setRelativeTo, and the center
        // becomes the curve position plus that polar offset. For example, a curve point at (100,
        // 50) with radius 10 and angle half pi gives center (110, 50).
        if (motionCurve != null) {
            float[] position = new float[2];
            // Only the first array is read afterwards; the second one passed to getPos is not used
            // here.
            motionCurve.getPos(time, position, new float[2]);
            float curveX = position[0];
            float curveY = position[1];
            double radius = x;
            double angle = y;
            float newX = (float) ((curveX + (Math.sin(angle) * radius)) - (w / 2.0f));
            y = (float) ((curveY - (radius * Math.cos(angle))) - (h / 2.0f));
            x = newX;
        }
        // In both branches x and y are a top-left corner at this point, so adding half the size
        // gives the center; the curve branch subtracted the same half just before.
        out[offset] = x + 0.0f + (w / 2.0f);
        out[offset + 1] = y + 0.0f + (h / 2.0f);
    }

    /**
     * Puts into out[0] and out[1] the point lying fractionX across and fractionY down the box
     * described by the types and values codes (1 x, 2 y, 3 width, 4 height); any field that is not
     * listed counts as 0.
     */
    public static void interpolateRotation(float fractionX, float fractionY, float[] out, int[] types, double[] values, double[] slopes) {
        float pointHeight = 0.0f;
        float pointWidth = 0.0f;
        float pointX = 0.0f;
        float pointY = 0.0f;
        for (int index = 0; index < types.length; index++) {
            float value = (float) values[index];
            double slope = slopes[index];
            switch (types[index]) {
                case 1:
                    pointX = value;
                    break;
                case 2:
                    pointY = value;
                    break;
                case 3:
                    pointWidth = value;
                    break;
                case 4:
                    pointHeight = value;
                    break;
            }
        }
        // The 0.0f factors leave the start at the box corner, so outX works out to x +
        // fractionX·width; x 10, width 20 and fractionX 0.5 give 20.
        float startX = pointX - ((pointWidth * 0.0f) / 2.0f);
        float startY = pointY - ((pointHeight * 0.0f) / 2.0f);
        float outX = (startX + (1.0f * pointWidth)) * fractionX + ((1.0f - fractionX) * startX) + 0.0f;
        float outY = (startY + (pointHeight * 1.0f)) * fractionY + ((1.0f - fractionY) * startY) + 0.0f;
        out[0] = outX;
        out[1] = outY;
    }

    /**
     * Orders by progress with Float.compare, so NaN sorts after every number; a non-MotionPoint
     * argument throws ClassCastException.
     */
    @Override
    public final int compareTo(@NonNull Object obj) {
        return Float.compare(this.progress, ((MotionPoint) obj).progress);
    }

    /**
     * Builds a keyframe point between motionPoint (start) and endMotionPoint (end). fraction is
     * framePosition / 100, so 25 gives 0.25, and it becomes both alphaValue and progress. Width
     * and height move from start toward end by percentWidth and percentHeight, or by fraction
     * where those are NaN.
     */
    public MotionPoint(int parentWidth, int parentHeight, KeyFrame keyFrame, MotionPoint motionPoint, MotionPoint endMotionPoint) {
        // Any pathMotionArc other than -1 on the start point takes this branch. It returns early
        // after setting the same arc mode, easing and easing type that the other branches set at
        // the end.
        if (motionPoint.pathMotionArc != -1) {
            float fraction = keyFrame.framePosition / 100.0f;
            this.alphaValue = fraction;
            this.visibility = keyFrame.visibility;
            this.drawMode = keyFrame.positionType;
            float widthPercent;
            if (Float.isNaN(keyFrame.percentWidth)) {
                widthPercent = fraction;
            } else {
                widthPercent = keyFrame.percentWidth;
            }
            float heightPercent;
            if (Float.isNaN(keyFrame.percentHeight)) {
                heightPercent = fraction;
            } else {
                heightPercent = keyFrame.percentHeight;
            }
            float endWidth = endMotionPoint.width;
            float startWidth = motionPoint.width;
            float endHeight = endMotionPoint.height;
            float startHeight = motionPoint.height;
            this.progress = this.alphaValue;
            // The (int) cast truncates toward zero: start 100, end 200 and widthPercent 0.25 give
            // 125, and a result of 125.9 would also become 125.
            this.width = (int) (((endWidth - startWidth) * widthPercent) + startWidth);
            this.height = (int) (((endHeight - startHeight) * heightPercent) + startHeight);
            // In the arc branch only positionType 2 is handled on its own. Every other type uses
            // the per-axis MathUtils.lerp calls in the default case, with percentX or percentY
            // replacing fraction when set.
            switch (keyFrame.positionType) {
                case 2: {
                    float newLeft;
                    if (Float.isNaN(keyFrame.percentX)) {
                        newLeft = MathUtils.lerp(endMotionPoint.left, motionPoint.left, fraction, motionPoint.left);
                    } else {
                        // A set percentX is scaled by the smaller of the two size percentages,
                        // while a set percentY is used directly as the top.
                        newLeft = keyFrame.percentX * Math.min(heightPercent, widthPercent);
                    }
                    this.left = newLeft;
                    float newTop;
                    if (Float.isNaN(keyFrame.percentY)) {
                        newTop = MathUtils.lerp(endMotionPoint.top, motionPoint.top, fraction, motionPoint.top);
                    } else {
                        newTop = keyFrame.percentY;
                    }
                    this.top = newTop;
                    break;
                }
                default: {
                    float xPercent = Float.isNaN(keyFrame.percentX) ? fraction : keyFrame.percentX;
                    this.left = MathUtils.lerp(endMotionPoint.left, motionPoint.left, xPercent, motionPoint.left);
                    float yPercent = !Float.isNaN(keyFrame.percentY) ? keyFrame.percentY : fraction;
                    this.top = MathUtils.lerp(endMotionPoint.top, motionPoint.top, yPercent, motionPoint.top);
                    break;
                }
            }
            this.pathMotionArc = motionPoint.pathMotionArc;
            this.easing = EasingCurve.create(keyFrame.transitionEasing);
            this.easingType = keyFrame.easingType;
            return;
        }
        switch (keyFrame.positionType) {
            // positionType 1 moves the center along the line from the start center to the end
            // center. percentY then shifts it sideways along that line's perpendicular (-dy, dx).
            case 1: {
                float fraction = keyFrame.framePosition / 100.0f;
                this.alphaValue = fraction;
                this.visibility = keyFrame.visibility;
                // The size percentages use the framePosition fraction, which is read before
                // percentX may replace fraction just below; moving these lines after that would
                // tie the size to percentX.
                float widthPercent = Float.isNaN(keyFrame.percentWidth) ? fraction : keyFrame.percentWidth;
                float heightPercent = Float.isNaN(keyFrame.percentHeight) ? fraction : keyFrame.percentHeight;
                float widthDelta = endMotionPoint.width - motionPoint.width;
                float heightDelta = endMotionPoint.height - motionPoint.height;
                this.progress = this.alphaValue;
                // A set percentX replaces fraction for position only, since progress and
                // alphaValue already hold the framePosition value.
                if (!Float.isNaN(keyFrame.percentX)) {
                    fraction = keyFrame.percentX;
                }
                float startLeft = motionPoint.left;
                float startWidth = motionPoint.width;
                float startTop = motionPoint.top;
                float startHeight = motionPoint.height;
                float endCenterX = endMotionPoint.width / 2.0f + endMotionPoint.left;
                float endCenterY = endMotionPoint.height / 2.0f + endMotionPoint.top;
                float dx = endCenterX - (startWidth / 2.0f + startLeft);
                float dy = endCenterY - (startHeight / 2.0f + startTop);
                float offsetX = dx * fraction;
                float widthChange = widthDelta * widthPercent;
                float halfWidthChange = widthChange / 2.0f;
                // Subtracting half the size change keeps the box centered on the moved point; a
                // width growing by 40 moves left back by 20.
                this.left = (int) (startLeft + offsetX - halfWidthChange);
                float offsetY = fraction * dy;
                float heightChange = heightDelta * heightPercent;
                float halfHeightChange = heightChange / 2.0f;
                this.top = (int) (startTop + offsetY - halfHeightChange);
                this.width = (int) (startWidth + widthChange);
                this.height = (int) (startHeight + heightChange);
                // Start and end centers 100 apart horizontally (dx 100, dy 0), equal sizes,
                // fraction 0.5 and percentY 0.2 move the box 50 right and 20 down, since the
                // perpendicular offset is (-0·0.2, 100·0.2).
                float perpendicular = Float.isNaN(keyFrame.percentY) ? 0.0f : keyFrame.percentY;
                float perpendicularX = -dy * perpendicular;
                float perpendicularY = dx * perpendicular;
                this.drawMode = 1;
                float baseLeft = (int) (motionPoint.left + offsetX - halfWidthChange);
                float baseTop = (int) (motionPoint.top + offsetY - halfHeightChange);
                // The final left and top add the perpendicular offset to the truncated base, and
                // that offset is not truncated, so left and top can be fractional on this path.
                this.left = baseLeft + perpendicularX;
                this.top = baseTop + perpendicularY;
                break;
            }
            // positionType 2 starts from the same placement along the line between centers. A set
            // percentX or percentY then positions the box inside the parent instead.
            case 2: {
                float fraction = keyFrame.framePosition / 100.0f;
                this.alphaValue = fraction;
                this.visibility = keyFrame.visibility;
                float widthPercent = Float.isNaN(keyFrame.percentWidth) ? fraction : keyFrame.percentWidth;
                float heightPercent = Float.isNaN(keyFrame.percentHeight) ? fraction : keyFrame.percentHeight;
                float endWidth = endMotionPoint.width;
                float startWidth = motionPoint.width;
                float endHeight = endMotionPoint.height;
                float startHeight = motionPoint.height;
                this.progress = this.alphaValue;
                float startLeft = motionPoint.left;
                float startTop = motionPoint.top;
                float endCenterX = endWidth / 2.0f + endMotionPoint.left;
                float endCenterY = endHeight / 2.0f + endMotionPoint.top;
                float widthChange = (endWidth - startWidth) * widthPercent;
                this.left = (int) ((endCenterX - (startWidth / 2.0f + startLeft)) * fraction + startLeft - widthChange / 2.0f);
                float heightChange = (endHeight - startHeight) * heightPercent;
                this.top = (int) ((endCenterY - (startHeight / 2.0f + startTop)) * fraction + startTop - heightChange / 2.0f);
                this.width = (int) (startWidth + widthChange);
                this.height = (int) (startHeight + heightChange);
                this.drawMode = 2;
                if (!Float.isNaN(keyFrame.percentX)) {
                    // The free width is parentWidth minus the new width, so width has to be set
                    // first. Parent 1000, width 200 and percentX 0.25 give left 200, and 0 or 1
                    // put the box flush left or flush right.
                    int availableWidth = (int) (parentWidth - this.width);
                    this.left = (int) (keyFrame.percentX * availableWidth);
                }
                if (!Float.isNaN(keyFrame.percentY)) {
                    // The same rule applies vertically: parent 800, height 100 and percentY 0.5
                    // give top 350.
                    int availableHeight = (int) (parentHeight - this.height);
                    this.top = (int) (keyFrame.percentY * availableHeight);
                }
                break;
            }
            // The default positionType places the box by the center offsets dx and dy.
            // crossPercentX and crossPercentY add a share of the other axis's distance and count
            // as 0 when NaN.
            default: {
                float fraction = keyFrame.framePosition / 100.0f;
                this.alphaValue = fraction;
                this.visibility = keyFrame.visibility;
                float widthPercent = Float.isNaN(keyFrame.percentWidth) ? fraction : keyFrame.percentWidth;
                float heightPercent = Float.isNaN(keyFrame.percentHeight) ? fraction : keyFrame.percentHeight;
                float endWidth = endMotionPoint.width;
                float startWidth = motionPoint.width;
                float endHeight = endMotionPoint.height;
                float startHeight = motionPoint.height;
                this.progress = this.alphaValue;
                float startLeft = motionPoint.left;
                float startTop = motionPoint.top;
                float endCenterX = endWidth / 2.0f + endMotionPoint.left;
                float endCenterY = endHeight / 2.0f + endMotionPoint.top;
                float dx = endCenterX - (startWidth / 2.0f + startLeft);
                float dy = endCenterY - (startHeight / 2.0f + startTop);
                float widthChange = (endWidth - startWidth) * widthPercent;
                float halfWidthChange = widthChange / 2.0f;
                this.left = (int) (dx * fraction + startLeft - halfWidthChange);
                float heightChange = (endHeight - startHeight) * heightPercent;
                float halfHeightChange = heightChange / 2.0f;
                this.top = (int) (dy * fraction + startTop - halfHeightChange);
                this.width = (int) (startWidth + widthChange);
                this.height = (int) (startHeight + heightChange);
                // percentX and percentY fall back to fraction when NaN, so a keyframe with none of
                // the four set lands on the straight line between the centers.
                float xPercent = Float.isNaN(keyFrame.percentX) ? fraction : keyFrame.percentX;
                float yFromX = Float.isNaN(keyFrame.crossPercentY) ? 0.0f : keyFrame.crossPercentY;
                float yPercent = !Float.isNaN(keyFrame.percentY) ? keyFrame.percentY : fraction;
                float xFromY = Float.isNaN(keyFrame.crossPercentX) ? 0.0f : keyFrame.crossPercentX;
                this.drawMode = 0;
                // dx 100, dy 50, percentX 0.5, crossPercentX 0.1 and no size change give left =
                // startLeft + 50 + 5. These assignments replace the left and top computed just
                // above.
                this.left = (int) (xFromY * dy + (xPercent * dx + motionPoint.left) - halfWidthChange);
                this.top = (int) (dy * yPercent + (dx * yFromX + motionPoint.top) - halfHeightChange);
                break;
            }
        }
        // Shared tail of the three non-arc cases. The easing comes from the keyframe's
        // transitionEasing, not from the start point.
        this.pathMotionArc = motionPoint.pathMotionArc;
        this.easing = EasingCurve.create(keyFrame.transitionEasing);
        this.easingType = keyFrame.easingType;
    }
}

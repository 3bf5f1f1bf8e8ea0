package com.example.applocker.ui.locker.utils.patternLockView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A 3 x 3 pattern pad. The user drags across the dots; each dot joins the pattern once, and a dot
 * that lies between two joined dots joins on the way. Listeners hear, in this order:
 * onPatternStart when a drag begins, onPatternCleared each time a dot joins, and
 * onPatternDetected with a copy of the pattern when the finger lifts (onPatternComplete when a
 * drag is cancelled). The drawn dots stay until the listeners remove them from {@link #pattern}
 * or a new drag starts.
 */
public class PatternLockView extends View {

    /** One grid position; there is exactly one instance per row and column. */
    public static final class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** Drawing state of one dot: its animated size and the end of the line drawn towards it. */
    public static final class DotState {
        public float progress;
        public float x = Float.MIN_VALUE;
        public float y = Float.MIN_VALUE;
        public ValueAnimator animator;
    }

    public static final int VIEW_MODE_CORRECT = 0;
    public static final int VIEW_MODE_AUTO_DRAW = 1;
    public static final int VIEW_MODE_WRONG = 2;

    private static final int DOT_COUNT = 3;

    private final Dot[][] dots = new Dot[DOT_COUNT][DOT_COUNT];
    private final DotState[][] dotStates = new DotState[DOT_COUNT][DOT_COUNT];

    /** The joined dots in order. Removing dots from it (or clearing it) also redraws the view. */
    public final ArrayList<Dot> pattern = new ArrayList<Dot>() {
        @Override
        public boolean removeAll(Collection<?> c) {
            boolean changed = super.removeAll(c);
            invalidate();
            return changed;
        }

        @Override
        public void clear() {
            super.clear();
            invalidate();
        }
    };
    public final ArrayList<PatternListener> patternListeners = new ArrayList<>();

    public float dotNormalSize;
    public float dotSelectedSize;
    public int animationDuration = 190;
    public Interpolator interpolator = new DecelerateInterpolator();

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private int normalColor = Color.parseColor("#9E9E9E");
    private int correctColor = Color.parseColor("#2962FF");
    private int wrongColor = Color.parseColor("#E53935");

    private int viewMode = VIEW_MODE_CORRECT;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    private boolean aspectRatioEnabled = false;
    private int aspectRatio = 0;
    private boolean patternInProgress = false;
    private float touchX = -1f;
    private float touchY = -1f;
    private float cellWidth;
    private float cellHeight;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotNormalSize = 12 * density;
        dotSelectedSize = 24 * density;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dots[row][column] = new Dot(row, column);
                dotStates[row][column] = new DotState();
                dotStates[row][column].progress = dotNormalSize;
            }
        }
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(4 * density);
        setClickable(true);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    /** 0 draws the pattern as correct, 2 as wrong (in red). */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean stealth) {
        inStealthMode = stealth;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedbackEnabled = enabled;
    }

    public void setAspectRatioEnabled(boolean enabled) {
        aspectRatioEnabled = enabled;
        requestLayout();
    }

    /** 0 keeps the pad square, 1 takes its size from the width, 2 from the height. */
    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        switch (aspectRatio) {
            case 1:
                height = Math.min(width, height);
                break;
            case 2:
                width = Math.min(width, height);
                break;
            default:
                width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    private int currentColor() {
        return viewMode == VIEW_MODE_WRONG ? wrongColor : correctColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean showPattern = !inStealthMode || viewMode == VIEW_MODE_WRONG;
        if (showPattern && !pattern.isEmpty()) {
            path.rewind();
            Dot first = pattern.get(0);
            path.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                DotState state = dotStates[dot.row][dot.column];
                if (state.x != Float.MIN_VALUE && state.y != Float.MIN_VALUE) {
                    path.lineTo(state.x, state.y);
                } else {
                    path.lineTo(centerX(dot.column), centerY(dot.row));
                }
            }
            if (patternInProgress && touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(currentColor());
            canvas.drawPath(path, pathPaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                Dot dot = dots[row][column];
                boolean selected = showPattern && pattern.contains(dot);
                float size = showPattern ? dotStates[row][column].progress : dotNormalSize;
                dotPaint.setColor(selected ? currentColor() : normalColor);
                dotPaint.setAlpha(isEnabled() ? 255 : 110);
                canvas.drawCircle(centerX(column), centerY(row), size / 2f, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = VIEW_MODE_CORRECT;
                for (PatternListener listener : new ArrayList<>(patternListeners)) {
                    listener.onPatternStart();
                }
                patternInProgress = true;
                touchX = x;
                touchY = y;
                joinDotAt(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (patternInProgress) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        joinDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    joinDotAt(x, y);
                    touchX = x;
                    touchY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (patternInProgress) {
                    patternInProgress = false;
                    touchX = -1f;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        ArrayList<Dot> result = new ArrayList<>(pattern);
                        for (PatternListener listener : new ArrayList<>(patternListeners)) {
                            listener.onPatternDetected(result);
                        }
                    }
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    patternInProgress = false;
                    pattern.clear();
                    for (PatternListener listener : new ArrayList<>(patternListeners)) {
                        listener.onPatternComplete();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Joins the dot under (x, y), and first any unjoined dot halfway between it and the last. */
    private void joinDotAt(float x, float y) {
        Dot hit = dotAt(x, y);
        if (hit == null || pattern.contains(hit)) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int rowDiff = hit.row - last.row;
            int columnDiff = hit.column - last.column;
            if (rowDiff % 2 == 0 && columnDiff % 2 == 0) {
                Dot middle = dots[last.row + rowDiff / 2][last.column + columnDiff / 2];
                if (!pattern.contains(middle)) {
                    addDot(middle);
                }
            }
        }
        addDot(hit);
    }

    private void addDot(Dot dot) {
        DotState state = dotStates[dot.row][dot.column];
        float fromX = pattern.isEmpty() ? centerX(dot.column) : (touchX >= 0 ? touchX : centerX(dot.column));
        float fromY = pattern.isEmpty() ? centerY(dot.row) : (touchY >= 0 ? touchY : centerY(dot.row));
        pattern.add(dot);
        if (!inStealthMode) {
            animateDot(dotNormalSize, dotSelectedSize, animationDuration, interpolator, state,
                    new PatternStartRunnable(this, state));
            animatePathEnd(state, fromX, centerX(dot.column), fromY, centerY(dot.row));
        }
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        for (PatternListener listener : new ArrayList<>(patternListeners)) {
            listener.onPatternCleared();
        }
    }

    /** The dot whose touch area (two thirds of its cell) holds (x, y), or null. */
    private Dot dotAt(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT
                || x < getPaddingLeft() || y < getPaddingTop()) {
            return null;
        }
        float hitRadiusX = cellWidth / 3f;
        float hitRadiusY = cellHeight / 3f;
        if (Math.abs(x - centerX(column)) > hitRadiusX || Math.abs(y - centerY(row)) > hitRadiusY) {
            return null;
        }
        return dots[row][column];
    }

    /** Animates the dot's size from start to end, then runs endAction if there is one. */
    public void animateDot(float start, float end, long duration, Interpolator interpolator,
                           DotState state, PatternStartRunnable endAction) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new CellProgressListener(this, state));
        if (endAction != null) {
            animator.addListener(new RunnableEndListener(endAction));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    private void animatePathEnd(DotState state, float startX, float endX, float startY, float endY) {
        if (state.animator != null) {
            state.animator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new CellPathAnimator(this, state, startX, endX, startY, endY));
        animator.addListener(new CellAnimationEndListener(state));
        animator.setInterpolator(interpolator);
        animator.setDuration(100);
        state.animator = animator;
        animator.start();
    }
}

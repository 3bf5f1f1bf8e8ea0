// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry here serves: a
// plain SeekBar of 0..100 whose thumb positions are the ticks named by customTickTexts.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private String[] tickTexts = new String[0];
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    params.thumbPosition = thumbPositionOf(progress);
                    params.fromUser = fromUser;
                    params.tickText = params.thumbPosition < tickTexts.length ? tickTexts[params.thumbPosition] : "";
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb settles on the nearest tick.
                if (tickTexts.length > 1) setProgress(thumbPositionOf(getProgress()) * 100f / (tickTexts.length - 1));
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** One tick per text, spread evenly over 0..100. */
    public void customTickTexts(String[] texts) {
        tickTexts = texts;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int thumbPositionOf(int progress) {
        if (tickTexts.length < 2) return 0;
        return Math.round(progress * (tickTexts.length - 1) / 100f);
    }
}

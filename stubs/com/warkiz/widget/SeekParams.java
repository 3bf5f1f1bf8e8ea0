// Stand-in for the IndicatorSeekBar library's seek event (see IndicatorSeekBar.java).
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public int thumbPosition;
    public String tickText;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

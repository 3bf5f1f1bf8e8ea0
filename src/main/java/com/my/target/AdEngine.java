/*
 * Contract for a banner engine: load a banner, pick a card, control playback and sound, release,
 * and expose its view.
 */
package com.my.target;

import core.BannerView;
import core.StandardBanner;

public interface AdEngine {
    void load(StandardBanner banner);

    void setCardIndex(int index);

    void start();

    void pause();

    void stop();

    void setMuted(boolean muted);

    void release();

    BannerView getView();

    interface EngineListener {
    }
}

package com.my.target;

import player.VideoPlayer;

/**
 * Controls ad playback for one slot. Playback events and banner events go to two separate
 * listeners, and each is set on its own.
 */
public interface AdPlayer {
    /**
     * Provides slot id
     * @return slot id
     */
    public String getSlotId();

    /**
     * Set listener for playback events
     *
     * @param listener listener object
     */
    void setPlaybackListener(VideoPlayer.Listener listener);

    /**
     * Set listener for banner events
     *
     * @param listener listener object
     */
    void setBannerListener(BannerPresenter.BannerListener listener);

    /**
     * Start playback
     */
    void start();

    /**
     * Stop playback
     */
    void stop();

    /**
     * Pause playback
     */
    void pause();

    /**
     * Reset to initial state
     */
    void reset();

    /**
     * Release resources
     */
    void destroy();

    /**
     * Close
     */
    void close();

    /**
     * Get volume of player
     *
     * @return volume of player
     */
    float getVolume();

    /**
     * Marker type with no members.
     */
    interface PlayerListener {
    }
}

/*
 * Declares the contract for a video player: setting a listener, a display surface and a Uri data
 * source, preparing synchronously or asynchronously, and controlling playback, volume, looping,
 * seeking in milliseconds and release. PlayerListener gets the matching callbacks for volume
 * changes, progress as current and duration floats, errors as a message, completion, and start,
 * pause, resume, buffering, stop and prepared states.
 */
package com.my.target;

import android.content.Context;
import android.net.Uri;

public interface VideoPlayer {

    void setEventListener(PlayerListener listener);
    void setDisplay(v2_2 surface);
    void setDataSource(Context context, Uri uri);
    void prepareAsync();
    void start();
    boolean isPrepared();
    void release();
    void destroy();
    void prepare();
    boolean isBuffering();
    void reset();
    Uri getUri();
    boolean isLooping();
    void mute();
    boolean isPlaying();
    long getDuration(); 
    void pause();
    void seekTo(long milliseconds);
    void setVolume(float volume);
    void stop();

    
    interface PlayerListener {
        void onVolumeChanged(float volume);

        void onProgress(float current, float duration);

        void onError(String message);

        void onCompletion();

        void onStart();

        void onPause();

        void onResume();

        void onBuffering();

        void onStop();

        void onPrepared();
    }
}

/*
 * Declares one listener that can take every kind of player event. It inherits player-state,
 * source, bandwidth and DRM callbacks, and adds decoder, audio, video and lifecycle callbacks.
 * attachPlayer hands over a Player together with a Looper.
 */
package app.playback;

import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import audio.AudioSink;
import bandwidth.BandwidthMeter;
import decoder.DecoderCounters;
import decoder.DecoderReuseInfo;
import drm.DrmEventListener;
import player.MediaFormat;
import player.Player;
import source.MediaSource;
import source.SourceEventListener;

/**
 * None of the methods declared here has a default, so every implementation must supply all of
 * them.
 */
public interface PlayerEventListener extends Player.PlayerStateListener, SourceEventListener, BandwidthMeter.Listener, DrmEventListener {
    void onDecoderCreated(String decoderName);

    void onDecoderEnabled(DecoderCounters counters);

    void release();

    /**
     * reuseInfo may be null; onLoadStarted takes the same pair of argument types.
     */
    void onLoadCompleted(MediaFormat format, @Nullable DecoderReuseInfo reuseInfo);

    void onAudioDecoderInitialized(String decoderName, long timestamp, long duration);

    void onAudioDisabled(DecoderCounters counters);

    void onAudioEnabled(AudioSink.TrackConfig config);

    void onAudioError(Exception exception);

    void onAudioPositionAdvanced(long position);

    void onAudioPositionRecord(int count, long first, long second);

    void onAudioSessionReleased(AudioSink.TrackConfig config);

    void onAudioSinkError(Exception exception);

    void onAudioUnderrun(int count, long time);

    void onDecoderReleased(String decoderName);

    void onDroppedFrames(int count, long elapsed);

    void onLoadStarted(MediaFormat format, @Nullable DecoderReuseInfo reuseInfo);

    void onPlayerStopped();

    void onRenderedFirstFrame(long time, Object output);

    void onVideoDecoderEnabled(DecoderCounters counters);

    void onVideoDecoderInitialized(String decoderName, long timestamp, long duration);

    void onVideoDisabled(DecoderCounters counters);

    void onVideoError(Exception exception);

    void setPlayerState(PlayerState state);

    void attachPlayer(Player player, Looper looper);

    /**
     * The list of period ids is always passed, while the single periodId may be null.
     */
    void updateQueue(List<MediaSource.PeriodId> list, @Nullable MediaSource.PeriodId periodId);
}

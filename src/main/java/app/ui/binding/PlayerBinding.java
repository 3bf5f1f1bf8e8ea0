/*
 * Gathers the video player screen's bars, dividers, side panels, overlays and the ExoPlayer
 * PlayerView into final fields. bind resolves each child through CyteNixBinding.require and passes
 * them straight to the constructor. The root is cast to ConstraintLayout but no field stores it,
 * so callers that need the root keep their own reference to the view they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerBinding {
    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    /**
     * ExoPlayer's UI view from the exoplayer2 ui package; this binding only holds the reference.
     */
    @NonNull
    public final PlayerView playerView;

    /**
     * overlayTop and overlayBottom are typed as plain View, so any view kind with those ids fits.
     */
    @NonNull
    public final View overlayTop;

    @NonNull
    public final View overlayBottom;

    /**
     * rootView fixes the expected root type for bind, but only the eight children are assigned to
     * fields.
     */
    public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull View topDivider, @NonNull View bottomDivider,
            @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
            @NonNull PlayerView playerView, @NonNull View overlayTop,
            @NonNull View overlayBottom) {
       this.bottomBar = bottomBar;
       this.topDivider = topDivider;
       this.bottomDivider = bottomDivider;
       this.leftPanel = leftPanel;
       this.rightPanel = rightPanel;
       this.playerView = playerView;
       this.overlayTop = overlayTop;
       this.overlayBottom = overlayBottom;
    }

    /** Binds fragment_player (the vault video player). */
    @NonNull
    public static PlayerBinding bind(@NonNull View view) {
        // Left-to-right evaluation fixes the order: the root cast first, then bottomBar through
        // overlayBottom. The require helper decides how a missing child is reported. R is written
        // fully qualified because the file does not import it.
        return new PlayerBinding((ConstraintLayout) view,
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.bottomBar, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.topDivider, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.bottomDivider, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.leftPanel, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.rightPanel, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.playerView, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.overlayTop, view),
                CyteNixBinding.require(com.applocker.applock.apps.lock.fingerprint.locker.R.id.overlayBottom, view));
    }
}

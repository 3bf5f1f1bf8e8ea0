/*
 * Holds typed references to the views of the overlay lock window, found once so callers can skip
 * repeated lookups. inflate builds the view tree with no parent and hands it to bind. bind
 * resolves every required child through req, wraps the nested header with SearchLockAction.bind,
 * and passes the results to the constructor in one expression. A missing child stops the bind with
 * a NullPointerException that names the resource, so the constructor only runs once every view has
 * been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class LoadingBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.progressBar, not from an id spelled like this field.
     */
    @NonNull
    public final ProgressBar progressBarI;

    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    /**
     * A binding for the included header, built from the headerInclude child view rather than a
     * plain view reference.
     */
    @NonNull
    public final SearchLockAction headerInclude;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarI,
            @NonNull RelativeLayout loadingContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull SearchLockAction headerInclude,
            @NonNull TextView messageText, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout actionLayout) {
       this.root = rootView;
       this.progressBarI = progressBarI;
       this.loadingContainer = loadingContainer;
       this.contentLayout = contentLayout;
       this.titleText = titleText;
       this.headerInclude = headerInclude;
       this.messageText = messageText;
       this.footerLayout = footerLayout;
       this.actionLayout = actionLayout;
    }

    /** Inflates popup_window_view, the overlay lock window. */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree unattached, so the caller must add
        // the root to a window or container itself.
        return bind(inflater.inflate(R.layout.popup_window_view, null, false));
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the root cast runs first; a root that is not a
        // ConstraintLayout fails with ClassCastException before any lookup, and when several
        // children are missing the error names the first one in this order.
        return new LoadingBinding((ConstraintLayout) rootView,
                req(R.id.progressBar, rootView),
                req(R.id.loadingContainer, rootView),
                req(R.id.contentLayout, rootView),
                req(R.id.titleText, rootView),
                SearchLockAction.bind(req(R.id.headerInclude, rootView)),
                req(R.id.messageText, rootView),
                req(R.id.footerLayout, rootView),
                req(R.id.actionLayout, rootView));
    }

    /** The child with this id; a missing view fails the bind, naming the id. */
    @NonNull
    static <T extends View> T req(int id, @NonNull View rootView) {
        // T is inferred from the caller's expected type, so the constructor parameter receiving
        // the result decides which view class is expected.
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            // getResourceName returns the full package:type/entry name, so a missing title gives a
            // message ending in :id/titleText.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}

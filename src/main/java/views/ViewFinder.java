package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups used by the hand-written view bindings: each finds a view by id below a root view.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The first view with this id inside one of root's children (root itself is not matched), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** The view with this id in root's tree (root included), or null. */
    public static View requireViewById(int id, View root) {
        return root.findViewById(id);
    }

    /** The view with this id in root's tree (root included), or null. */
    public static View find(int id, View root) {
        return root.findViewById(id);
    }
}

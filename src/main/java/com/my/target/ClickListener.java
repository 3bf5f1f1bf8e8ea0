/*
 * Forwards a view click to the owner's q listener, calling b() on it as a t1.d_2; when q is null
 * the click does nothing.
 */
package com.my.target;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final q2_2 owner;

    public ClickListener(q2_2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        r2_2.a_2 listener = owner.q;
        if (listener != null) {
            ((t1.d_2) listener).b();
        }
    }
}

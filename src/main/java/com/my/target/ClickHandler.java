/*
 * Card click callback that hands its bound banner and the click's context to the card listener of
 * the owning adapter.
 */
package com.my.target;

import android.content.Context;

import core.Banner;

public final class ClickHandler implements CardHolder.ClickListener {

    public final Banner banner;
    public final CardAdapter owner;

    public ClickHandler(CardAdapter slider, Banner banner) {
        this.owner = slider;
        this.banner = banner;
    }

    @Override
    public final void onClick(Context context) {
        this.owner.cardListener.onCardClick(this.banner, context);
    }
}

/*
 * Show listener for a standard ad. It logs the banner id, notifies the engine's show observer and
 * sets it to observe the ad view, then passes the show on to the banner listener.
 */
package com.my.target;

import core.Banner;
import core.Logger;
import core.StandardBanner;

public final class StandardAdListener extends ViewTracker.ShowListener {
    public final Banner banner;
    public final StandardAdEngine owner;

    public StandardAdListener(StandardAdEngine engine, StandardBanner banner) {
        this.owner = engine;
        this.banner = banner;
    }

    @Override
    public final void onShown() {
        Logger.debug(null,
                "StandardAdEngine: Ad shown, banner Id = " + this.banner.id);
        ShowObserver s = this.owner.showObserver;
        if (s != null) {
            s.onShow();
            StandardAdEngine engine = this.owner;
            // Observation starts only when an observer exists.
            engine.showObserver
                    .observe(engine.adView);
        }

        // Skipped when the engine has no listener.
        BannerPresenter.BannerListener listener = (BannerPresenter.BannerListener) this.owner.listener;
        if (listener != null) {
            listener.onShown();
        }
    }
}

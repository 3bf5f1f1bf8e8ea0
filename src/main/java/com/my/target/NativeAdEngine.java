/*
 * Drives one native ad. It builds ad data and measurement tracking from the banner config, binds
 * the banner's icon, media, cards and AdChoices into a ViewGroup supplied by the app, and reports
 * shows, clicks and user closes as statistics. registerView is the central path: it first clears
 * any earlier binding, then fills the views through the NativeAdViewController it shares with the
 * listener, and finally starts the view and impression trackers on the container. Controller
 * events come back through NativeEventListener, which routes clicks to handleClick, falls back to
 * a static image on video errors and reports media load results to the host. closeByUser sets a
 * flag on the controller that makes any later registerView hide the view and stop.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import actions.ClickAction;
import adapters.NativeAdAdapter;
import ads.NativeAd;
import clicks.DismissClickListener;
import clicks.ImageClickListener;
import config.AdOptions;
import core.AdChoices;
import core.AdChoicesLabel;
import core.AdChoicesView;
import core.AdViewHolder;
import core.BackgroundExecutor;
import core.Banner;
import core.ClickProcessor;
import core.Logger;
import core.MediaTracker;
import core.NativeBanner;
import core.NativeEngine;
import core.PromoCard;
import core.PromoCardsView;
import core.ScalableImageView;
import core.StatHolder;
import core.StatSender;
import core.UsageFlags;
import core.Utils;
import core.VideoBanner;
import data.NativeAdData;
import app.media.model.ImageData;
import app.media.model.VideoData;
import app.playback.ListenerAdapter;
import tasks.ContextTask;
import views.IconAdView;
import views.MediaAdView;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Drawer of native ad banners
 */
public final class NativeAdEngine implements NativeEngine {

    /**
     * Owning ad; its media options are read at construction, and its click and media listeners are
     * read on each event.
     */
    public final NativeAd host;
    public final NativeBanner adConfig;
    public final NativeAdData adData;
    /**
     * Cards whose show statistics trackShows has already sent; membership keeps a card from being
     * reported twice.
     */
    public final ArrayList clickedBanners = new ArrayList();
    public final ArrayList pendingBanners = new ArrayList();
    /**
     * Handles click statistics and click actions for handleClick.
     */
    public final ClickProcessor adStatHolder = new ClickProcessor();

    public final NativeAdViewController viewController;
    /**
     * Measurement tracker; every use is guarded against null.
     */
    public final MeasurementTracker adChoicesController;

    /**
     * Gate for trackShows; while false, card show reporting does nothing.
     */
    public boolean enabled;

    public NativeAdEngine(NativeAd host, NativeBanner adConfig,
                          AdOptions adBanner, Context context) {
        this.host = host;
        this.adConfig = adConfig;
        adData = new NativeAdData(adConfig);
        VideoBanner abstractVideoBanner = adConfig.videoBanner;
        // The tracker is created with 3 when the config carries a video banner and 2 otherwise,
        // and also receives that video banner, which may be null.
        adChoicesController = MeasurementTracker.create(adConfig,
                abstractVideoBanner != null ? 3 : 2, abstractVideoBanner, context);
        MediaTracker statHolder = new MediaTracker(this.adChoicesController, context);
        // The media tracker wraps the measurement tracker and takes the host's media options.
        statHolder.mediaOptions = host.mediaOptions;

        // The listener ties controller events back to this engine and its host; registerView later
        // hands it to the view holder, sliders, cards views and the video controller.
        NativeEventListener listener = new NativeEventListener(this, host);
        viewController = new NativeAdViewController(adConfig, listener, statHolder, adBanner);
    }

    /**
     * registerView calls this first, so a new binding never coexists with the previous one.
     */
    @Override
    public void unregisterView() {
        viewController.unregisterView();
        if (adChoicesController != null) {
            adChoicesController.unregisterView();
        }
    }

    /**
     * Sends "closedByUser" statistics, stops the view and impression trackers, deactivates the
     * controller and hides the registered container. The disabledByUser flag stays set, so any
     * later registerView hides the new view and returns without binding it.
     */
    public void closeByUser(Context context) {
        NativeAdViewController vc = viewController;
        StatSender.send(context, vc.banner.statHolder.getStats("closedByUser"));
        vc.viewTracker.stop();
        // With the listener null, ShowStatTracker skips its onShown callback after the close.
        vc.viewTracker.listener = null;
        vc.impressionTracker.stop();
        vc.setActive(false);
        vc.disabledByUser = true;
        AdViewHolder cbv = vc.viewHolder;
        // The container is held by reference and may already be gone, in which case nothing is
        // hidden.
        ViewGroup container = cbv != null ? (ViewGroup) cbv.containerRef.get() : null;
        if (container != null) {
            container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends show statistics for the cards at the given indices, each card at most once per engine.
     * Example: with three cards and visibleBanners {0, 5}, index 5 is skipped as out of range and
     * card 0 gets its bundle and "show" stats; a later call with {0} sends nothing because card 0
     * is already recorded.
     */
    public void trackShows(Context context, int[] visibleBanners) {
        if (!enabled) {
            return;
        }

        String bundleId = Utils.getBundleId(context);
        ArrayList banners = adConfig.getCards();

        for (int index : visibleBanners) {
            PromoCard banner = null;
            if (index >= 0 && index < banners.size()) {
                banner = (PromoCard) banners.get(index);
            }

            if (banner != null && !clickedBanners.contains(banner)) {
                StatHolder urlBuilder = banner.statHolder;
                // Bundle statistics go out only when a bundle id is available; the "show"
                // statistics are sent either way.
                if (bundleId != null) {
                    StatSender.send(context, urlBuilder.getBundleStats(bundleId));
                }
                StatSender.send(context, urlBuilder.getStats("show"));
                clickedBanners.add(banner);
            }
        }
    }

    /**
     * Records the click through the URL-specific path when a URL is given, and through the default
     * path otherwise. The host's click listener is notified afterwards, even when banner is null
     * and nothing was recorded.
     */
    public void handleClick(Banner banner, String url, int type, Context context) {
        if (banner != null) {
            if (url != null) {
                adStatHolder.processUrl(banner, url, type, context);
            } else {
                adStatHolder.process(banner, type, context);
            }
        }
        NativeAd.ClickListener clickListener = host.clickListener;
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public NativeAdData getAdData() {
        return adData;
    }

    @Override
    public void registerView(View view, ArrayList clickables,
                             int adChoicesPosition, MediaAdView mediaAdView) {
        // Clears any previous binding so trackers and listeners from an earlier view do not stay
        // attached.
        unregisterView();
        if (adChoicesController != null) {
            // The measurement tracker is registered before the ViewGroup and user-close checks, so
            // it still sees the view when binding stops early.
            adChoicesController.registerView(view);
        }
        NativeAdViewController vc = viewController;
        if (!(view instanceof ViewGroup)) {
            Logger.error(null, "NativeAdViewController: Unable to register view for displaying NativeAd "
                    + view + ", should be instance of ViewGroup");
            return;
        }
        // Set by closeByUser; from then on every registration only hides the view.
        if (vc.disabledByUser) {
            Logger.error(null, "NativeAdViewController: Registering ad was disabled by user");
            view.setVisibility(View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ViewGroup container = (ViewGroup) view;
        NativeAdViewController.Listener vr = vc.listener;
        // The holder collects the app's clickable views, media view and listener; each view
        // reference read below (cards, icon, AdChoices) may be empty.
        vc.viewHolder = new AdViewHolder(container, clickables, mediaAdView, vr);

        Reference reference = vc.viewHolder.promoCardsRef;
        PromoCardSlider promoCardRecyclerView = reference != null ? (PromoCardSlider) reference.get() : null;
        AdViewHolder cbv = vc.viewHolder;

        // Media counts as clickable when the app gave no clickable list or asked for every view to
        // be clickable.
        vc.mediaClickable = cbv.clickableViews == null || cbv.clickAll;
        AdChoices adChoices = vc.banner.adChoices;
        // The AdChoices click listener exists only when the banner has AdChoices; later branches
        // use it in place of their default media click listener.
        if (adChoices != null) {
            vc.adChoicesClickListener = new NativeAdViewController.AdChoicesClickListener(adChoices, vc.listener);
        }

        Reference reference2 = cbv.iconViewRef;
        IconAdView nsiva = reference2 != null ? (IconAdView) reference2.get() : null;
        // A missing icon view is only logged; when one is present, bit 8 is set in the global
        // usage flags.
        if (nsiva == null) {
            Logger.error(null, "NativeAdViewController: IconAdView component not found in ad view "
                    + container.getClass().getName() + ". It will be required in future versions of sdk.");
        } else {
            UsageFlags.flags |= 8;
        }

        MediaAdView nadv = vc.viewHolder.getMediaView();
        // Same handling for the media view, with bit 4.
        if (nadv == null) {
            Logger.error(null, "NativeAdViewController: MediaAdView component not found in ad view "
                    + container.getClass().getName() + ". It will be required in future versions of sdk.");
        } else {
            UsageFlags.flags |= 4;
        }

        // Connects the view tracker to the controller's show listener; closeByUser clears it
        // again.
        vc.viewTracker.listener = vc.showListener;

        NativeAdChoicesController ncc = vc.nativeAdChoicesController;

        Reference reference3 = vc.viewHolder.adChoicesViewRef;
        AdChoicesView adChoicesImageView = reference3 != null ? (AdChoicesView) reference3.get() : null;
        // Per the log message, placement 5 means manual drawing: only the menu controller is
        // pointed at this view controller, and no AdChoices view is touched.
        ncc.placement = adChoicesPosition;
        if (adChoicesPosition == 5) {
            AdChoicesController adChoicesController = ncc.menuController;
            if (adChoicesController != null) {
                adChoicesController.viewController = vc;
            }
            Logger.debug(null,
                    "NativeAdChoicesController: No need to add AdChoicesView, adChoicesPlacement is DRAWING_MANUAL");
        } else {
            // Without AdChoices data, an existing AdChoices view is blanked, hidden with GONE and
            // loses its click listener.
            if (ncc.adChoices == null) {
                if (adChoicesImageView != null) {
                    adChoicesImageView.setImageBitmap(null);
                    adChoicesImageView.setImageDrawable(null);
                    adChoicesImageView.setVisibility(View.GONE);
                    adChoicesImageView.setOnClickListener(null);
                }
            } else {
                // When the holder has no AdChoices view, one is created with id "ad_choices" and
                // 2dp padding on every side.
                if (adChoicesImageView == null) {
                    Context context = container.getContext();
                    adChoicesImageView = new AdChoicesView(context);
                    Utils.setViewId(adChoicesImageView, "ad_choices");
                    int padding = Utils.dpToPx(2, context);
                    adChoicesImageView.setPadding(padding, padding, padding, padding);
                }

                // Only an unparented view is added, so a view the app already placed stays where
                // it is; a failing addView is caught and logged, and binding continues.
                if (adChoicesImageView.getParent() == null) {
                    try {
                        container.addView(adChoicesImageView);
                    } catch (Throwable th) {
                        android.support.v4.media.b_2.b(th,
                                new StringBuilder("NativeAdChoicesController: Unable to add AdChoices View - "), null);
                    }
                }

                // Every placement except 4 registers the controller's layout listener on the
                // container.
                if (adChoicesPosition != 4) {
                    container.addOnLayoutChangeListener(ncc.layoutListener);
                }
                ncc.bindView(adChoicesImageView, vc);
            }
        }

        int childrenFlags;
        boolean hasPromoCard = vc.hasCards;
        // With cards and a slider in the holder, the slider gets the listener and any saved state,
        // and mediaState 2 records that it owns the media area.
        if (hasPromoCard && promoCardRecyclerView != null) {
            vc.mediaState = 2;
            promoCardRecyclerView.setPromoCardSliderListener(vc.listener);
            Parcelable sliderState = vc.sliderState;
            if (sliderState != null) {
                promoCardRecyclerView.restoreState(sliderState);
            }
        } else if (nadv != null) {
            ImageData banner = vc.banner.image;
            boolean isVideo = vc.hasCards;
            // Reached with cards but no slider in the holder: the image is set, then a cards view
            // is found inside the media view or created to fill it, unless mediaState already says
            // a slider took over.
            if (isVideo) {
                vc.setupImage(nadv, banner);
                if (vc.mediaState != 2) {
                    vc.mediaState = 3;
                    Context context = nadv.getContext();
                    PromoCardsView view2 = vc.findCardsView(nadv);
                    if (view2 == null) {
                        view2 = new PromoCardsRecyclerView(context);
                        nadv.addView(view2.getView(), new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    // Restores the state saved by onVideoError, so the slider position survives
                    // the switch.
                    Parcelable sliderState2 = vc.sliderState;
                    if (sliderState2 != null) {
                        view2.restoreState(sliderState2);
                    }
                    view2.getView().setClickable(vc.mediaClickable);
                    view2.setupCards(vc.banner.getCards());
                    view2.setPromoCardSliderListener(vc.listener);
                    view2.setVisibility(View.VISIBLE);
                    // Color 0 is fully transparent, so the media view's background does not cover
                    // the cards.
                    nadv.setBackgroundColor(0);
                }
            } else {
                // Without cards, a cached bitmap is shown at once; otherwise the view is cleared
                // and the image is loaded asynchronously.
                ScalableImageView imageView = (ScalableImageView) nadv.getImageView();
                if (banner == null) {
                    imageView.setImageBitmap(null);
                } else {
                    Bitmap bitmap = banner.getBitmap();
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageBitmap(null);
                        LockToastAction.loadImage(banner, imageView,
                                new ListenerAdapter(vc, 3));
                    }
                }

                AdChoicesLabel sponsoredIconAndTitle = null;
                View.OnClickListener adChoicesListener = vc.adChoicesClickListener;
                Context context2;
                int wrapSize;
                // An existing AdChoicesLabel child of the media view is reused, and one is added
                // only if none is found, so repeated registration does not stack labels.
                if (adChoicesListener != null) {
                    childrenFlags = nadv.getChildCount();
                    for (int i = 0; i < childrenFlags; i++) {
                        View child = nadv.getChildAt(i);
                        if (child instanceof AdChoicesLabel) {
                            sponsoredIconAndTitle = (AdChoicesLabel)child;
                            break;
                        }
                    }
                    if (sponsoredIconAndTitle == null) {
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        sponsoredIconAndTitle = new AdChoicesLabel(nadv.getContext());
                        nadv.addView(sponsoredIconAndTitle, lp);
                    }
                    NativeBanner config = vc.banner;
                    String sponsored = config.adChoicesText;
                    ImageData adChoicesIcon = config.adChoicesIcon;
                    sponsoredIconAndTitle.textView.setText(sponsored);
                    sponsoredIconAndTitle.iconView.setImageData(adChoicesIcon);
                    context2 = sponsoredIconAndTitle.getContext();
                    ViewGroup.LayoutParams lp2 = sponsoredIconAndTitle.textView.getLayoutParams();
                    // The text's left margin is twice the pixel size of 4dp when an icon exists
                    // and 0 without one.
                    wrapSize = (adChoicesIcon == null) ? 0 : Utils.dpToPx(4, context2) * 2;
                    ((LinearLayout.LayoutParams)lp2).leftMargin = wrapSize;
                    sponsoredIconAndTitle.setOnClickListener(adChoicesListener);
                }
                // Video path: mediaState 1, the media view is sized to the video banner, and the
                // video controller is created once and reused on later registrations.
                if (vc.videoEnabled) {
                    boolean isSponsoredClickable = sponsoredIconAndTitle != null;
                    NativeAdViewController.Listener viewListener = vc.listener;
                    vc.mediaState = 1;
                    VideoBanner abstractVideoBanner = vc.banner.videoBanner;
                    VideoData videoData = null;
                    if (abstractVideoBanner != null) {
                        nadv.setMediaSize(abstractVideoBanner.getWidth(),
                                abstractVideoBanner.getHeight());
                        videoData = (VideoData) abstractVideoBanner.mediaData;
                    }
                    if (videoData != null) {
                        if (vc.videoController == null) {
                            vc.videoController = new NativeVideoController(vc.banner,
                                    abstractVideoBanner, videoData, vc.mediaTracker);
                        }
                        View.OnClickListener nadvClickListener = vc.adChoicesClickListener;
                        if (nadvClickListener == null) {
                            // The AdChoices listener takes precedence; without it, a
                            // DismissClickListener with 3 handles media clicks.
                            nadvClickListener = new DismissClickListener(vc, 3);
                        }
                        nadv.setOnClickListener((View.OnClickListener)nadvClickListener);
                        NativeVideoController controller = vc.videoController;
                        controller.listener = viewListener;
                        // Both flags follow whether a label was bound above; with no label the
                        // controller is told AdChoices are neither shown nor clickable.
                        controller.adChoicesShown = isSponsoredClickable;
                        controller.adChoicesClickable = isSponsoredClickable;
                        controller.mediaListener = vc.listener;
                        AdViewHolder cbv2 = vc.viewHolder;
                        // attach runs only while a view holder exists; the context comes from the
                        // container and is null once that reference is cleared.
                        if (cbv2 != null) {
                            ViewGroup imageFromSector = (ViewGroup) cbv2.containerRef.get();
                            context2 = imageFromSector != null ? imageFromSector.getContext() : null;
                            controller.attach(nadv, context2);
                        }
                    }
                } else {
                    // Static image path: mediaState 0, image visible, play button and progress bar
                    // hidden; a click listener is set only when media is clickable.
                    vc.setupImage(nadv, banner);
                    vc.mediaState = 0;
                    // Updating views
                    nadv.getImageView().setVisibility(View.VISIBLE);
                    nadv.getPlayButtonView().setVisibility(View.GONE);
                    nadv.getProgressBarView().setVisibility(View.GONE);
                    if (vc.mediaClickable) {
                        // Setting click listeners
                        View.OnClickListener nadvClickListener2 = vc.adChoicesClickListener;
                        if (nadvClickListener2 == null) {
                            nadvClickListener2 = new ImageClickListener(vc, 5);
                        }
                        nadv.setOnClickListener((View.OnClickListener)nadvClickListener2);
                    }
                }
            }
        }

        // Icon binding needs a ScalableImageView inside the icon view; any other image view type
        // is left untouched.
        if (nsiva != null) {
            ImageView imageViewInIcon = nsiva.getImageView();
            if (imageViewInIcon instanceof ScalableImageView) {
                ScalableImageView optimizedImageView = (ScalableImageView)imageViewInIcon;
                ImageData icon = vc.banner.icon;
                // No icon: the bitmap is cleared and the placeholder size is zeroed.
                if (icon == null) {
                    imageViewInIcon.setImageBitmap(null);
                    optimizedImageView.placeholderHeight = 0;
                    optimizedImageView.placeholderWidth = 0;
                } else {
                    childrenFlags = icon.height;
                    int imageWidth = icon.width;
                    // A non-positive dimension replaces both with 100; an icon reported as 0×64
                    // gets a 100×100 placeholder, while 64×64 is kept.
                    if (childrenFlags <= 0 || imageWidth <= 0) {
                        childrenFlags = 100;
                        imageWidth = 100;
                    }
                    optimizedImageView.placeholderHeight = childrenFlags;
                    optimizedImageView.placeholderWidth = imageWidth;
                    Bitmap iconBitmap = icon.getBitmap();
                    if (iconBitmap != null) {
                        imageViewInIcon.setImageBitmap(iconBitmap);
                    } else {
                        // With no cached bitmap, the icon is loaded asynchronously into the image
                        // view.
                        LockToastAction.loadImage(icon, imageViewInIcon,
                                new androidx.camera.lifecycle.b_2(vc, 4));
                    }
                }
            }
        }

        Context context = container.getContext();
        int flags = UsageFlags.flags;
        // Tracking starts only after every view is bound; the impression tracker is attached to
        // the container before it starts.
        BackgroundExecutor.execute(new ContextTask(context, 4));
        vc.viewTracker.start(container);
        vc.impressionTracker.attach(container);
        vc.impressionTracker.start();
    }

    /**
     * Receives controller events and routes them to the engine and its host ad.
     */
    public static final class NativeEventListener implements NativeAdViewController.Listener {

        public final NativeAdEngine engine;
        public final NativeAd host;

        public NativeEventListener(NativeAdEngine engine, NativeAd host) {
            this.engine = engine;
            this.host = host;
        }

        @Override
        public void onClick(int type, View view) {
            NativeAdEngine parentEngine = engine;
            Logger.debug(null,"NativeAdEngine: Click received by native ad");
            // Clicks without a view are dropped; otherwise the whole ad config is recorded with no
            // URL, so handleClick takes its default path.
            if (view != null) {
                parentEngine.handleClick(parentEngine.adConfig, null, type,
                        view.getContext());
            }
        }

        /**
         * Falls back from video to a static image: video is disabled and its controller released.
         * On the media view, slider state is saved before the slider is disposed, so a later
         * registerView can restore it.
         */
        public void onVideoError() {
            NativeAdEngine tempEngine = engine;
            Logger.debug(null, "NativeAdEngine: Video error");
            NativeAdViewController vc = tempEngine.viewController;
            vc.videoEnabled = false;
            vc.mediaState = 0;

            if (vc.videoController != null) {
                vc.videoController.release();
            }

            AdViewHolder cbv = vc.viewHolder;
            MediaAdView nadv = cbv == null ? null : cbv.getMediaView();
            if (nadv != null) {
                nadv.setBackgroundColor(-1118482);
                PromoCardSlider promoCardRecyclerView = vc.findCardsView(nadv);
                if (promoCardRecyclerView != null) {
                    vc.sliderState = promoCardRecyclerView.getState();
                    promoCardRecyclerView.dispose();

                    ((View) promoCardRecyclerView).setVisibility(View.GONE);
                }
                vc.setupImage(nadv, vc.banner.image);

                nadv.getImageView().setVisibility(View.VISIBLE);
                nadv.getProgressBarView().setVisibility(View.GONE);
                nadv.getPlayButtonView().setVisibility(View.GONE);

                // A ClickAction with 6 is set only when media is clickable.
                if (vc.mediaClickable) {
                    int buttonId = 6;
                    nadv.setOnClickListener(new ClickAction(vc, buttonId));
                }
            }
        }

        @Override
        public void onResult(boolean isLoaded) {
            NativeAd obj = host;
            NativeAd.MediaListener callback = obj.mediaListener;
            if (callback != null) {
                if (!isLoaded) {
                    ((NativeAdAdapter.AdListener) callback)
                            .onMediaLoaded(null, false);
                    return;
                }
                NativeEngine nativeAdEngine = obj.engine;
                NativeAdData adData = null;
                if (nativeAdEngine != null) {
                    adData = nativeAdEngine.getAdData();
                }

                if (adData == null) {
                    ((NativeAdAdapter.AdListener) callback)
                            .onMediaLoaded(null, false);
                    return;
                }

                ImageData promoMedia = adData.image;
                if (promoMedia == null) {
                    ((NativeAdAdapter.AdListener) callback)
                            .onMediaLoaded(null, false);
                    return;
                }
                ((NativeAdAdapter.AdListener) callback)
                        .onMediaLoaded(promoMedia, true);
            }
        }
    }
}

package app.adconfig

/**
 * Switches for each ad placement, read by the screens before they request an ad. Each starts on,
 * as the placements do in the app's remote-config defaults (RemoteConfigModel).
 */
object AdFlags {
    var adsEnabled = true
    var bannerEnabled = true
    var interstitialEnabled = true
    val isBannerEnabled get() = bannerEnabled
    val isInterstitialEnabled get() = interstitialEnabled
    var isNativeAdEnabled = true
    var imageNativeEnabled = true
    var videoNativeEnabled = true
    var showVideoPreviewInter = true
    var splashBanner = true
    var languageBanner = true
    var BANNER = true
    var SETTINGS_BANNER = true
}

package adconfig

/**
 * Banner switches named by screen position: TOP is the search screen's top banner. It starts on,
 * like the other placements in AdFlags.
 */
object BannerPlacement {
    var TOP = true
}

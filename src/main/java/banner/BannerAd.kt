package banner

/** The screens' banner is its placement's state. */
typealias BannerAd = app.ads.BannerAdState

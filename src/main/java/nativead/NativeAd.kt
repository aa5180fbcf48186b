package nativead

/** The screens' native ad is its placement's loader. */
typealias NativeAd = app.ads2.NativeAdLoader

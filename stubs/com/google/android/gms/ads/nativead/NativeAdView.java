// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK): the
// container that the app fills with a native ad's asset views. It hands back the views that the
// app reads again; the rest (rating, media, the ad itself) it has no use for.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    /** The app registers no advertiser view, so there is none. */
    public View getAdvertiserView() {
        return null;
    }

    public void setStarRatingView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    /**
     * Does nothing here; in the SDK this registers the ad with the view for impression and click
     * tracking.
     */
    public void setNativeAd(NativeAd ad) {
    }
}

// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK), the banner: a view that
// shows the words "Stand-in banner", so its unit id and size change nothing; loadAd completes by
// calling the listener's onAdLoaded on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Stand-in banner");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * The SDK needs the unit id and size set before loadAd; this stub loads without them and
     * ignores the request.
     */
    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
    }
}

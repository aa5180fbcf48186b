// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK): the view for
// a native ad's image or video; the stand-in's ad has no media, so it stays empty.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lacks the SDK's setMediaContent and setImageScaleType.
 */
public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK), the activity that
// full-screen ads show in. The stand-in's ads put nothing on screen, so it is never started.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

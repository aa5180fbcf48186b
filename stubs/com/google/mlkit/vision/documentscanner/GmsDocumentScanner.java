// Stand-in for ML Kit's document scanner client (not served): its start intent opens the scanner's
// screen, which here is whoever answers it (a test, or the start with pick=FILE), handing back a
// GmsDocumentScanningResult with the page image under "extra_scanning_result".
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanner {
    public static final String ACTION_SCAN_DOCUMENT = "com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT";

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent intent = new Intent(ACTION_SCAN_DOCUMENT).setPackage(activity.getPackageName());
        // Never fails here; ML Kit's task fails when the Play services scanner module is
        // unavailable.
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}

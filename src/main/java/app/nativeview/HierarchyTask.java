/*
 * Sends a JSON view-hierarchy snapshot to the native views listed in HierarchyRegistry, as an
 * AsyncTask. doInBackground turns the payload into a string; in any mode but 0 it first skips a
 * payload equal to the last one stored in the shared PrintHelper. onPostExecute hands the string
 * to deliverResult, which calls NativeBridge for each registered node whose id is in viewTags and
 * whose view is not newer than this snapshot. ResultTask then notifies its listener.
 */
package app.nativeview;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import hierarchy.HierarchyNode;

import registry.HierarchyRegistry;

import registry.NativeBridge;

import ui.print.PrintHelper;

import views.NativeView;

import json.JsonComparator;

public final class HierarchyTask extends ResultTask {
    /**
     * Mode 0 always delivers and moves views to state 3 only once; any other value drops repeated
     * snapshots and sets views to state 2.
     */
    public final int mode;
    public final HashSet viewTags;
    public final JSONObject payload;
    public final long timestamp;

    public HierarchyTask(PrintHelper printHelper, HashSet tags, JSONObject jsonObject, long timestamp, int mode) {
        super(printHelper);
        this.mode = mode;
        // Copied, so later changes to the caller's set do not change which views this task
        // targets.
        this.viewTags = new HashSet(tags);
        this.payload = jsonObject;
        this.timestamp = timestamp;
    }

    @Override // app.nativeview.ResultTask
    public final void deliverResult(String str) {
        switch (mode) {
            case 0:
                HierarchyRegistry hierarchyRegistry = HierarchyRegistry.instance;
                if (hierarchyRegistry != null) {
                    for (Object item : Collections.unmodifiableCollection(hierarchyRegistry.nodes)) {
                        HierarchyNode node = (HierarchyNode) item;
                        if (this.viewTags.contains(node.id)) {
                            NativeView nativeView = node.view;
                            // A view stamped later than this task is skipped: with a task
                            // timestamp of 100 and a view timestamp of 120, nothing is sent. A
                            // view already at state 3 is not sent again.
                            if (this.timestamp >= nativeView.timestamp && nativeView.state != 3) {
                                nativeView.state = 3;
                                NativeBridge.instance.call(nativeView.getNativeId(), "setNativeViewHierarchy", str, nativeView.view);
                            }
                        }
                    }
                }
                super.deliverResult(str);
                return;
            default:
                // A null or empty string means doInBackground found the payload unchanged, so no
                // view is touched, but the listener is still notified below.
                if (!TextUtils.isEmpty(str)) {
                    HierarchyRegistry hierarchyRegistry2 = HierarchyRegistry.instance;
                    if (hierarchyRegistry2 != null) {
                        for (Object item : Collections.unmodifiableCollection(hierarchyRegistry2.nodes)) {
                            HierarchyNode node = (HierarchyNode) item;
                            if (this.viewTags.contains(node.id)) {
                                NativeView nativeView2 = node.view;
                                // Unlike mode 0 there is no state check, so a matching view
                                // receives every changed snapshot.
                                if (this.timestamp >= nativeView2.timestamp) {
                                    nativeView2.state = 2;
                                    NativeBridge.instance.call(nativeView2.getNativeId(), "setNativeViewHierarchy", str, nativeView2.view);
                                }
                            }
                        }
                    }
                }
                super.deliverResult(str);
                return;
        }
    }

    @Override // app.nativeview.ResultTask, android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                return this.payload.toString();
            default:
                PrintHelper printHelper = this.holder;
                JSONObject previous = (JSONObject) printHelper.activity;
                JSONObject current = this.payload;
                // The stored payload is replaced only when it differs, so the next task compares
                // against the last snapshot that was actually passed on.
                if (JsonComparator.isEqual(current, previous)) {
                    return null;
                }
                printHelper.activity = current;
                return current.toString();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                deliverResult((String) obj);
                return;
            default:
                deliverResult((String) obj);
                return;
        }
    }
}

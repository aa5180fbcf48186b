// Stand-in for ML Kit's document scanner result (not served): the scanned pages, each the Uri of
// its image, carried in the scanner's answer under "extra_scanning_result".
package com.google.mlkit.vision.documentscanner;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * ML Kit's result can also carry a PDF and is built with fromActivityResultIntent; this stub has
 * only the pages and a public constructor.
 */
public final class GmsDocumentScanningResult implements Parcelable {
    private final List<Page> pages;

    public GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    public List<Page> getPages() {
        return pages;
    }

    /** One scanned page. */
    public static final class Page {
        private final Uri imageUri;

        public Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(pages.size());
        for (Page page : pages) out.writeParcelable(page.imageUri, flags);
    }

    public static final Creator<GmsDocumentScanningResult> CREATOR = new Creator<GmsDocumentScanningResult>() {
        @Override
        public GmsDocumentScanningResult createFromParcel(Parcel in) {
            int n = in.readInt();
            List<Page> pages = new ArrayList<>(n);
            for (int i = 0; i < n; i++) pages.add(new Page(in.readParcelable(Uri.class.getClassLoader())));
            return new GmsDocumentScanningResult(pages);
        }

        @Override
        public GmsDocumentScanningResult[] newArray(int size) {
            return new GmsDocumentScanningResult[size];
        }
    };
}

/*
 * Parcelable base for ReviewInfo, with a shared CREATOR. writeToParcel writes the pending intent
 * and then isNoOp as an int.
 */
package review;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public abstract class ReviewInfoBase implements Parcelable {

    public static final Creator<ReviewInfoBase> CREATOR = new ParcelCreator(21);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The cast means only ReviewInfo instances can be written.
        ReviewInfo reviewInfo = (ReviewInfo) this;
        parcel.writeParcelable(reviewInfo.pendingIntent, 0);
        // A reader must take the intent first and then this int: 1 for true, 0 for false.
        parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
    }
}

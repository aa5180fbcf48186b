/*
 * Value holding a PendingIntent for a review flow and an isNoOp flag. Null intents are rejected,
 * and equality and hashing both use the two fields together.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase {

    public final boolean isNoOp;
    public final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // Rejecting null here lets equals, hashCode and toString dereference pendingIntent without
        // further checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfoBase) {
            ReviewInfoBase reviewInfoBase = (ReviewInfoBase) obj;
            return this.pendingIntent.equals(((ReviewInfo) reviewInfoBase).pendingIntent) && this.isNoOp == ((ReviewInfo) reviewInfoBase).isNoOp;
        }
        return false;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. They XOR to 26,
        // so two infos with equal intents but different isNoOp differ in bits 1, 3 and 4.
        return (this.isNoOp ? 1231 : 1237) ^ ((this.pendingIntent.hashCode() ^ 1000003) * 1000003);
    }

    public final String toString() {
        return com.google.android.gms.internal.mlkit_vision_document_scanner.a_2.s("ReviewInfo{pendingIntent=",
                this.pendingIntent.toString(), ", isNoOp=").append(this.isNoOp).append("}").toString();
    }
}

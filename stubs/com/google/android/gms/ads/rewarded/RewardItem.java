// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK): the reward
// a rewarded ad grants, an amount of a type.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getAmount and getType.
 */
public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    @Override
    public String toString() {
        return "RewardItem{amount=" + amount + ", type=" + type + "}";
    }
}

// Stand-in for the Google Mobile Ads SDK's RewardItem; not the real SDK.
package com.google.android.gms.ads.rewarded;

/**
 * This interface is empty, while the SDK's RewardItem has getAmount and getType.
 */
public interface RewardItem {
}

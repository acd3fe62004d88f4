// Stand-in for the Google Mobile Ads SDK's AdSize; not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** A banner as wide as asked, in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // This keeps the width only, while the SDK also derives a height.
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}

// Stand-in for the Google Mobile Ads SDK's LoadAdError; not the real SDK.
package com.google.android.gms.ads;

/**
 * This class is empty, while the SDK's error carries a code and message.
 */
public final class LoadAdError {
}
